/*
 * Fixed build values for the download package: its package name, debug turned off and a release
 * build type.
 */
package app.download;

public final class DownloadBuildConfig
{
    public static final String PACKAGE_NAME = "com.example.download";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
