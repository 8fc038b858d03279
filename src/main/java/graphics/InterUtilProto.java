/*
 * Declares window operations to enable or disable play, redraw the board and show the result.
 */
package graphics;

public interface InterUtilProto {
	  public void desactive();
	  public void active();
	  public void montrePlateau();
	  public void afficheResultat(boolean gagner);
}
