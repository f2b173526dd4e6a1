/*
 * A FileProvider subclass that adds no behavior; all URI handling is inherited.
 */
package cn.ixdalia.pianist.providers;

import androidx.core.content.FileProvider;

public class ShareImageFileProvider extends FileProvider {
}
