/*
 * A resource message whose path starts as "*" and cannot be set to null through the setter;
 * headers and content come from HttpMessageBase.
 */
package app.http;

/** Implementation of HttpResource
 *
 */
public class HttpResourceImpl extends HttpMessageBase implements MutableHttpResource
{
    public String resourcePath;

    public HttpResourceImpl()
    {
        setResourcePath( "*" );
    }

    @Override
    public String getResourcePath() { return resourcePath; }

    @Override
    public void setResourcePath( final String resourcePath )
    {
        if( resourcePath == null )
        {
            throw new IllegalArgumentException( "http resource descriptor must not be null" );
        }

        this.resourcePath = resourcePath;
    }
}
