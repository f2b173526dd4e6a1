/*
 * Holds the QR decoder screen's views: a frame root, the camera QR reader and the overlay of found
 * points. inflate builds the layout and passes it to bind, which looks up each required child by
 * id. bind throws if any child is absent, so a returned binding always has all three fields set.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.widget.PointsOverlayView;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

/**
 * View-binding holder for R.layout.activity_qr_decoder: the camera QR reader and the overlay of found points.
 */
public final class ActivityQrDecoderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PointsOverlayView pointsOverlayView;

  @NonNull
  public final QRCodeReaderView qrDecoderView;

  public ActivityQrDecoderBinding(@NonNull FrameLayout rootView, @NonNull PointsOverlayView pointsOverlayView, @NonNull QRCodeReaderView qrDecoderView) {
    this.rootView = rootView;
    this.pointsOverlayView = pointsOverlayView;
    this.qrDecoderView = qrDecoderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrDecoderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrDecoderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, taking layout params from parent. It is added only when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_qr_decoder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrDecoderBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, a failed lookup breaks out with id still holding the missing view's
    // id. The error message then names that view.
    missingId: {
      id = R.id.qr_decoder_view;
      QRCodeReaderView qrDecoderView = ViewBindings.findChildViewById(rootView, id);
      if (qrDecoderView == null) {
        break missingId;
      }

      id = R.id.points_overlay_view;
      PointsOverlayView pointsOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (pointsOverlayView == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a FrameLayout.
      return new ActivityQrDecoderBinding((FrameLayout) rootView, pointsOverlayView, qrDecoderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
