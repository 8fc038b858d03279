/*
 * Checked exception that only carries a message string.
 */
package exception;

public class ErreurFichierException extends Exception {
    public ErreurFichierException(String message)
    { super(message);
    }    
     
}
