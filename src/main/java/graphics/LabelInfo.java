package graphics;

import java.awt.Label;
import java.util.Vector;

/**
 * Ce fichier contient la le label d'information situé en bas de la fenetre principale
 * LabelInfo est un Label muni de fonction permettant de gerer quelque règle d'ordre d'affichage des info utilisateur 

 */

//classe du label d'informations
public class LabelInfo extends Label implements Runnable {
        //Vecteur des informations en attente d'affichage
        Vector listeInfo = new Vector();
        //le thread qui en sera le timer
        Thread t;

        /**
         * The head of the list is always the text on display; the list never becomes empty.
         */
        public LabelInfo(){
            //Au demarage "Debut" est affiché dans le label
            listeInfo.addElement("Debut");
            setText((String) listeInfo.elementAt(0));

            //On lance le thread
            t = new Thread(this);
            t.start();
        }

        /**
         * Advances one message per pass while more are queued: 1.5 s each, 1 s above 5 pending,
         * 0.5 s above 10.
         */
        public void run() {
            try {
                int waitms=1500;
                while (true) {
                    //si il y a des informations en attente dans la liste d'information
                    int nbl = listeInfo.size();
                    if(nbl>1) {
                        //quand la liste depasse 5 el, on reduit le temps d'affichage d'un el
                        if(nbl>10) waitms=500;
                        else if(nbl>5) waitms=1000;
			else waitms=1500;
                        //delette le premier el
                        listeInfo.removeElementAt(0);
                        //mettre le nouveau premier el
                        setText((String) listeInfo.elementAt(0));
                        //mettre a jour
                        repaint();
                        //attendre si besoin
			Thread. sleep(waitms);
                    }
                }
            } catch (Exception e) {
            }
        }

        /**
         * May be called from other threads; Vector keeps each add consistent with the timer
         * thread.
         */
        public void ajouteText(String inter){
        	listeInfo.addElement(inter);
        }

      /**
       * True once every queued message has been shown and only the current one remains.
       */
      public boolean estPret() {
        return listeInfo.size() <= 1;
      }
}
