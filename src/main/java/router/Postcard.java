/*
 * Collects everything needed for one route navigation and hands itself to a router call. The
 * constructors pass the group to s() and the path to o(), and also keep the path in a field. Each
 * chainable with* method sets one field or puts one value into the extras Bundle, then returns the
 * same instance. Every navigate overload ends in k4.a_2.i().n with the context, this postcard, a
 * request code and a callback; overloads without an Activity pass -1 as the request code. The
 * constructor puts an empty Bundle in place of null, so the typed puts have a bundle to write into
 * unless the public extras field is reassigned.
 */
package router;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.facade.service.SerializationService;

import g4.c;

import j4.d;

import java.io.Serializable;
import java.util.ArrayList;

public final class Postcard extends i4.a_2 {
    public Uri uri;
    public Object tag;
    public Bundle extras;
    /**
     * Starts at 300 until withTimeout replaces it; no range check is made, so zero or negative
     * values are stored as given.
     */
    public int timeout = 300;
    public d provider;

    // Animation
    public int enterAnim = -1;
    /**
     * Like enterAnim it starts at -1; withEnterExitAnim is the only method here that sets either,
     * and it always sets both.
     */
    public int exitAnim = -1;

    /**
     * Set green channel
     */
    public Postcard withGreenChannel() {
        // Nothing in this class sets greenChannel back to false, so the call cannot be undone
        // through the builder.
        this.greenChannel = true;
        return this;
    }

    /**
     * Stays null until withOptionsCompat receives non-null options.
     */
    public Bundle optionsBundle;

    public boolean greenChannel;

    /**
     * Starts at -1, which has every bit set. So addFlags on a Postcard that was never given
     * withFlags replaces the -1 instead of ORing into it.
     */
    public int flags = -1;

    /**
     * Assigned by withPath. The constructors pass their path to o() and also store it here.
     */
    public String path;

    /**
     * Filled by withObject, which looks the service up again on every call instead of reusing this
     * value.
     */
    public SerializationService serializationService;

    /**
     * Delegates with a null uri and a null bundle, so extras starts as a new empty Bundle.
     */
    public Postcard(String group, String path) {
        this(group, path, null, null);
    }

    public Postcard(String group, String path, Uri uri, Bundle bundle) {
        // Group and path reach the inherited setters s() and o() before the local path field is
        // set. For Postcard("app", "/a/b") the field is "/a/b", uri is null and extras is empty.
        s(group);
        o(path);
        this.path = path;
        withUri(uri);
        // A non-null bundle is kept as the same object, so later with* puts also appear in the
        // caller's bundle.
        this.extras = (null == bundle ? new Bundle() : bundle);
    }

    /**
     * Navigation to the route with path in postcard.
     */
    public Object navigate(){
        // Chains down to navigate(context, callback) with a null context and a null callback.
        return navigate(null);
    }

    /**
     * Navigation to the route with path in postcard.
     *
     * @param context Activity and so on.
     */
    public Object navigate(Context context){
        return navigate(context, null);
    }

    /**
     * Navigation to the route with path in postcard.
     *
     * @param context Activity and so on.
     * @param callback cb
     */
    public Object navigate(Context context, c callback){
        // Passes -1 as the request code and returns whatever the router call returns.
        return k4.a_2.i().n(context, this, -1, callback);
    }

    /**
     * Navigation to the route with path in postcard.
     *
     * @param mContext Activity and so on.
     * @param requestCode request code
     */
    public void navigate(Activity mContext, int requestCode){
        navigate(mContext, requestCode, null);
    }

    /**
     * Navigation to the route with path in postcard.
     *
     * @param mContext Activity and so on.
     * @param requestCode request code
     * @param callback cb
     */
    public void navigate(Activity mContext, int requestCode, c callback){
        // Unlike the Context overloads, this one discards the router's return value.
        k4.a_2.i().n(mContext, this, requestCode, callback);
    }

    public Bundle getExtras() {
        // Returns the live bundle, so changes made through it change this postcard's extras.
        return extras;
    }

    public int getTimeout() {
        return timeout;
    }

    public Object getTag() {
        return tag;
    }

    public Postcard withTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Uri getUri() {
        return uri;
    }

    public d getProvider() {
        return provider;
    }

    public Postcard withProvider(d provider) {
        this.provider = provider;
        return this;
    }

    public Postcard withTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public Postcard withUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public Bundle getOptionsBundle() {
        return optionsBundle;
    }

    /**
     * Get the flags of route
     */
    public int getFlags() {
        // A result of -1 means no flags were stored since construction, or that -1 was stored
        // explicitly.
        return flags;
    }

    public boolean isGreenChannel() {
        return greenChannel;
    }

    public Postcard() {
        // Both group and path are null, so o() receives null and getPath returns null until
        // withPath is called.
        this(null, null);
    }

    public Postcard withExtras(Bundle bundle) {
        // A null bundle keeps the current extras, while a non-null one replaces them whole.
        // Example: withInt("a", 1).withExtras(b) loses "a" unless b holds it.
        if (null != bundle) {
            this.extras = bundle;
        }
        return this;
    }

    public Postcard withPath(String path) {
        // Only the field changes here; the constructor calls o() with its path, but this method
        // does not.
        this.path = path;
        return this;
    }

    public Postcard withString(@Nullable String key, @Nullable String value) {
        // Puts go into whatever bundle extras holds at the time, and a key written twice keeps the
        // later value, even across different types.
        this.extras.putString(key, value);
        return this;
    }

    public Postcard withBoolean(@Nullable String key, boolean value) {
        this.extras.putBoolean(key, value);
        return this;
    }

    public Postcard withShort(@Nullable String key, short value) {
        this.extras.putShort(key, value);
        return this;
    }

    public Postcard withInt(@Nullable String key, int value) {
        this.extras.putInt(key, value);
        return this;
    }

    public Postcard withLong(@Nullable String key, long value) {
        this.extras.putLong(key, value);
        return this;
    }

    public Postcard withDouble(@Nullable String key, double value) {
        this.extras.putDouble(key, value);
        return this;
    }

    public Postcard withByte(@Nullable String key, byte value) {
        this.extras.putByte(key, value);
        return this;
    }

    public Postcard withChar(@Nullable String key, char value) {
        this.extras.putChar(key, value);
        return this;
    }

    public Postcard withFloat(@Nullable String key, float value) {
        this.extras.putFloat(key, value);
        return this;
    }

    public Postcard withCharSequence(@Nullable String key, @Nullable CharSequence value) {
        this.extras.putCharSequence(key, value);
        return this;
    }

    public Postcard withParcelable(@Nullable String key, @Nullable Parcelable value) {
        this.extras.putParcelable(key, value);
        return this;
    }

    public Postcard withParcelableArray(@Nullable String key, @Nullable Parcelable[] value) {
        this.extras.putParcelableArray(key, value);
        return this;
    }

    public Postcard withParcelableArrayList(@Nullable String key, @Nullable ArrayList<? extends Parcelable> value) {
        this.extras.putParcelableArrayList(key, value);
        return this;
    }

    public Postcard withSparseParcelableArray(@Nullable String key, @Nullable SparseArray<? extends Parcelable> value) {
        this.extras.putSparseParcelableArray(key, value);
        return this;
    }

    public Postcard withIntegerArrayList(@Nullable String key, @Nullable ArrayList<Integer> value) {
        this.extras.putIntegerArrayList(key, value);
        return this;
    }

    public Postcard withStringArrayList(@Nullable String key, @Nullable ArrayList<String> value) {
        this.extras.putStringArrayList(key, value);
        return this;
    }

    public Postcard withCharSequenceArrayList(@Nullable String key, @Nullable ArrayList<CharSequence> value) {
        this.extras.putCharSequenceArrayList(key, value);
        return this;
    }

    public Postcard withSerializable(@Nullable String key, @Nullable Serializable value) {
        this.extras.putSerializable(key, value);
        return this;
    }

    public Postcard withByteArray(@Nullable String key, @Nullable byte[] value) {
        this.extras.putByteArray(key, value);
        return this;
    }

    public Postcard withShortArray(@Nullable String key, @Nullable short[] value) {
        this.extras.putShortArray(key, value);
        return this;
    }

    public Postcard withCharArray(@Nullable String key, @Nullable char[] value) {
        this.extras.putCharArray(key, value);
        return this;
    }

    public Postcard withFloatArray(@Nullable String key, @Nullable float[] value) {
        this.extras.putFloatArray(key, value);
        return this;
    }

    public Postcard withCharSequenceArray(@Nullable String key, @Nullable CharSequence[] value) {
        this.extras.putCharSequenceArray(key, value);
        return this;
    }

    public Postcard withBundle(@Nullable String key, @Nullable Bundle value) {
        this.extras.putBundle(key, value);
        return this;
    }

    public Postcard withObject(@Nullable String key, @Nullable Object value) {
        // Looks the service up on every call and stores its f result for value as a plain String
        // under key. If the lookup yields null, the next line throws NullPointerException.
        serializationService = k4.a_2.i().o(SerializationService.class);
        extras.putString(key, serializationService.f(value));
        return this;
    }

    public Postcard withFlags(int flag) {
        // Replaces the flags outright; withFlags(-1) returns to the starting state, in which
        // addFlags replaces instead of ORing.
        this.flags = flag;
        return this;
    }

    /**
     * Add flags to the current ones.
     *
     * @param flag flags to add
     */
    public Postcard addFlags(int flag) {
        // ORs into the current value, or replaces the starting value of -1.
        this.flags = (-1 == this.flags) ? flag : (this.flags | flag);
        // Example: from -1, addFlags(0x10) stores 0x10 and a further addFlags(0x4) gives 0x14;
        // after withFlags(0x2), addFlags(0x4) gives 0x6.
        return this;
    }

    @RequiresApi(16)
    public Postcard withOptionsCompat(ActivityOptionsCompat options) {
        if (null != options) {
            // The options are turned into a Bundle at once, and a null argument leaves any earlier
            // optionsBundle in place.
            this.optionsBundle = options.toBundle();
        }
        return this;
    }

    /**
     * Set special animation
     *
     * @param enterAnim enter
     * @param exitAnim exit
     */
    public Postcard withEnterExitAnim(int enterAnim, int exitAnim) {
        // Both values are stored without checks, and passing -1 puts them back to their starting
        // values.
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    /**
     * Get path
     */
    public String getPath() {
        return path;
    }

    /**
     * Get the enter anim
     */
    public int getEnterAnim() {
        return enterAnim;
    }

    /**
     * Get the exit anim
     */
    public int getExitAnim() {
        return exitAnim;
    }

    @Override
    public String toString() {
        // extras and optionsBundle appear under the labels mBundle and optionsCompat, path and
        // serializationService are left out, and super.toString() is appended after a newline.
        return "Postcard{" +
                "uri=" + uri +
                ", tag=" + tag +
                ", mBundle=" + extras +
                ", flags=" + flags +
                ", timeout=" + timeout +
                ", provider=" + provider +
                ", greenChannel=" + greenChannel +
                ", optionsCompat=" + optionsBundle +
                ", enterAnim=" + enterAnim +
                ", exitAnim=" + exitAnim +
                "}\n" + super.toString();
    }
}
