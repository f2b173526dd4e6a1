/*
 * Starts an ACTION_VIEW intent from the host for the parsed downloadUrl of the given upgrade, so
 * the download link opens in an external handler.
 */
package cn.ixdalia.pianist.fragment

import android.content.Intent
import android.net.Uri
import cn.ixdalia.pianist.pojo.UpgradeBean

internal class UpgradeLinkOpener(
    private val bean: UpgradeBean,
    private val host: PracticePadTabFragment
) : () -> Unit {
    override fun invoke() {
        host.startActivity(
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(bean.downloadUrl)
            }
        )
    }
}
