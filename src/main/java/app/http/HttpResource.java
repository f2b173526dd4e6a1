/*
 * A message that also carries the path of the resource it describes.
 */
package app.http;

public interface HttpResource extends HttpMessage
{
    String getResourcePath();
}
