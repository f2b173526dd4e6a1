/*
 * A zero-argument factory that returns a new ShareCardDialogFragment each time it is invoked.
 */
package cn.ixdalia.pianist.fragment

internal object ShareCardDialogFactory : () -> ShareCardDialogFragment { override fun invoke(): ShareCardDialogFragment = ShareCardDialogFragment() }
