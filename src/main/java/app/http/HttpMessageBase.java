/*
 * Shared base for messages. Headers live in a case-insensitive sorted map with one value per name,
 * and content is a byte array held by reference.
 */
package app.http;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

public class HttpMessageBase implements MutableHttpMessage
{
    /**
     * "Content-Type" and "content-type" are one key, so setting either replaces the other's value;
     * names iterate in case-insensitive alphabetical order.
     */
    public TreeMap<String, String> headers;
    public byte[] content;

    public HttpMessageBase()
    {
        headers = new TreeMap<String, String>( String.CASE_INSENSITIVE_ORDER );
    }

    @Override
    public void setHeader( final String k, final String value )
    {
        headers.put( k, value );
    }

    @Override
    public boolean hasHeader( final String name ) { return headers.containsKey( name ); }

    @Override
    public Iterator<String> getHeaderNames()
    {
        // A read-only view of the live key set, so remove() on the returned iterator throws
        // UnsupportedOperationException.
        final Set<String> headerNames = Collections.unmodifiableSet( headers.keySet() );
        return headerNames.iterator();
    }

    @Override
    public byte[] getContent() { return content; }

    @Override
    public void setContent( final byte[] content ) { this.content = content; }

    @Override
    public String getHeader( final String name )
    {
        // A missing header, or one stored with a null value, yields an empty string, never null.
        String value = headers.get( name );
        if( value == null )
        {
            value = "";
        }

        return value;
    }
}
