package graphics;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Ce fichier contient la classe EventHandler,
 * qui permet de gérer les évenements de la fenetre pricipale, concernant la fermeture
 */

//Permet de traiter les évenements de la fenêtre (fermeture/quitation) 
public class EventHandler extends WindowAdapter {
    /**
     * Closing the main window ends the whole JVM, network threads included.
     */
    public void windowClosing(WindowEvent windowEvent) {
        System.exit(0);
    }//end windowClosing
}
