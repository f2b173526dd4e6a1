/*
 * A resource message whose headers, content and path can be changed.
 */
package app.http;

public interface MutableHttpResource extends MutableHttpMessage, HttpResource
{
    void setResourcePath( final String resourcePath );
}
