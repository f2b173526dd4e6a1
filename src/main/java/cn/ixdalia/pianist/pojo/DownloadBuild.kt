/*
 * Concrete IDownloadBuild that exposes the Context passed to its constructor.
 */
package cn.ixdalia.pianist.pojo

import android.content.Context

class DownloadBuild(override val context: Context) : IDownloadBuild()
