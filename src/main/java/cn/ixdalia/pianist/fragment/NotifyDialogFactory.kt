/*
 * A zero-argument factory that returns a new NotifyDialogFragment on each call.
 */
package cn.ixdalia.pianist.fragment

internal object NotifyDialogFactory : () -> NotifyDialogFragment { override fun invoke(): NotifyDialogFragment = NotifyDialogFragment() }
