/*
 * Listener that receives an untyped result object on success or failure.
 */
package core.net;

public interface RequestListener {
 	    public void successBack(Object o);
	    public void failBack(Object o);
}
