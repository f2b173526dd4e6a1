/*
 * Wraps another RecyclerView adapter to show fixed header views before its items and footer views
 * after them. Positions fall into three bands: headers first, then the inner items, then footers.
 * Headers and footers get their own view types, which let onCreateViewHolder return their stored
 * views directly. Every other type, and every inner position shifted back by the header count,
 * goes to the inner adapter.
 */
package cn.ixdalia.pianist.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Header types are 100000 plus an index and footer types 200000 plus an index. Inner view
	 * types must avoid these ranges, or they would be served a header or footer view.
	 */
	public static final int BASE_ITEM_TYPE_HEADER = 100_000;
	public static final int BASE_ITEM_TYPE_FOOTER = 200_000;

	private RecyclerView.Adapter innerAdapter;

	private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
	private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

	public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {

		innerAdapter = adapter;
	}

	private int getHeaderCount() {

		return headerViews.size();
	}

	private int getInnerItemCount() {

		return innerAdapter.getItemCount();
	}

	private boolean isFooterPosition(int position) {

		// With 2 headers and 5 inner items, position 7 is the first footer.
		return position >= getHeaderCount() + getInnerItemCount();
	}

	private boolean isHeaderPosition(int position) {

		return position < getHeaderCount();
	}

	public void addHeaderView(View view) {

		// The key is the insertion index plus the base, and keys stay sorted, so keyAt(position)
		// returns headers in the order they were added. For example, the third header gets type
		// 100002.
		headerViews.put(headerViews.size() + BASE_ITEM_TYPE_HEADER,
				view);
	}

	public void addFooterView(View view) {

		footerViews.put(footerViews.size() + BASE_ITEM_TYPE_FOOTER,
				view);
	}

	public int getFooterCount() {

		return footerViews.size();
	}

	@Override
	public int getItemCount() {

		return getHeaderCount() + getFooterCount() + getInnerItemCount();
	}

	@Override
	public int getItemViewType(int position) {

		if (isHeaderPosition(position)) {
			return headerViews.keyAt(position);
		} else if (isFooterPosition(position)) {
			// Rebase to a footer index: with 2 headers and 5 items, position 8 becomes index 1,
			// which is type 200001.
			position = position - getHeaderCount() - getInnerItemCount();

			return footerViews.keyAt(position);
		}

		return innerAdapter.getItemViewType(position - getHeaderCount());
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
								 int position) {

		// Header and footer views are shown as given and need no binding.
		if (isHeaderPosition(position)) {
			return;
		} else if (isFooterPosition(position)) {
			return;
		}

		innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
													  int viewType) {

		// Only the viewType decides here. Header and footer types resolve to their stored view
		// wrapped as-is, and any other type is created by the inner adapter.
		if (headerViews.get(viewType) != null) {
			return new WrappedViewHolder(headerViews.get(viewType));
		} else if (footerViews.get(viewType) != null) {
			return new WrappedViewHolder(footerViews.get(viewType));
		}

		return innerAdapter.onCreateViewHolder(parent, viewType);
	}

	/**
	 * A plain holder for header and footer views, with no binding logic.
	 */
	public class WrappedViewHolder extends RecyclerView.ViewHolder {

		public WrappedViewHolder(View itemView) {
			super(itemView);
		}
	}
}
