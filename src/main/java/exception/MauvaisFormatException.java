/*
 * Checked exception that only carries a message string.
 */
package exception;

public class MauvaisFormatException extends  java.lang.Exception {
    public MauvaisFormatException(String message)
    { super(message);
    }    	
}
