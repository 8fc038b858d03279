/*
 * Plays one computer turn on its own thread, and expects Moteur.moteurCourant to be a MoteurSolo.
 * It draws through piocheTuile, picks a random placement from the four per-rotation lists in
 * coupsJouablesCoeff, turns the drawn tile to match and lays it. It then fills attendPartisan for
 * the new tile and ends the turn with one ajoutePartisan call, which clears that list and runs
 * testFin. Between steps it waits until the label reports it is ready.
 */
package moteur;

import graphics.InterUtil;

import java.awt.Point;
import java.util.Random;

import tuile.BaseTuile;

/**
 * Each run plays exactly one turn; start() runs it away from the thread that launched it.
 */
public class JoueAuto extends Thread {
    
    @Override
    public void run() {

        try {                
            // tirage d'une carte
            ((BaseMoteur)Moteur.moteurCourant).piocheTuile();

            // compte les coups jouables et en choisit un au hasard
            Random generator = new Random();
            // Total of all four rotation lists, so a single draw below treats every placement in
            // every rotation as equally likely.
            int nCoups = 0;
            for(int c=0;c<4;c++)
                nCoups = nCoups + ((MoteurSolo)Moteur.moteurCourant).coupsJouablesCoeff[c].size();
            // If nCoups is 0, nextInt throws, and the catch below ends the turn. Example with
            // sizes 3,0,5,2: nCoups is 10 and garde 6 gives garde_bis 3, then 3 again, then c=2,
            // so the fourth point of list 2 is used.
            int garde = generator.nextInt(nCoups);
            int c, garde_bis = garde;
            if(((MoteurSolo)Moteur.moteurCourant).coupsJouablesCoeff[0].size() > garde_bis)
                c = 0;
            else {
                garde_bis = garde_bis - ((MoteurSolo)Moteur.moteurCourant).coupsJouablesCoeff[0].size();
                if (((MoteurSolo)Moteur.moteurCourant).coupsJouablesCoeff[1].size() > garde_bis)
                        c = 1;
                else {
                    garde_bis = garde_bis - ((MoteurSolo)Moteur.moteurCourant).coupsJouablesCoeff[1].size();
                    if (((MoteurSolo)Moteur.moteurCourant).coupsJouablesCoeff[2].size() > garde_bis)
                        c = 2;
                    else {
                        garde_bis = garde_bis - ((MoteurSolo)Moteur.moteurCourant).coupsJouablesCoeff[2].size();     
                        // No test is needed here, because garde < nCoups leaves garde_bis below
                        // the size of list 3.
                        c = 3;
                    }
                }
            }
            Point coup_opt = (Point) ((MoteurSolo)Moteur.moteurCourant).coupsJouablesCoeff[c].get(garde_bis);
            
            // c is taken as the number of quarter turns, as in coupsJouables.
            // oriente la tuile suivant la rotation choisie
            for(int r=0 ; r < c ; r++)
                Pioche.getTuilePiochee().tourne90();
            
            // affichage du tirage
            InterUtil.getZonePile().repaint();
            InterUtil.getLabel().ajouteText(Joueurs.getName(Joueurs.getJoueurCourant())+" pioche une carte.");
            // Waits for the label, so each message is shown before the next step changes the
            // board.
            while (! InterUtil.getLabel().estPret()) {}
        
            // pose le coup
            ((MoteurSolo)Moteur.moteurCourant).poseTuile(Pioche.getTuilePiochee(),(int) coup_opt.getX(), (int) coup_opt.getY());
            
            // affichage de la pose
            InterUtil.getZonePile().repaint();
            InterUtil.getZoneDessin().repaint();
            InterUtil.getLabel().ajouteText(Joueurs.getName(Joueurs.getJoueurCourant())+" pose la carte");
            while (! InterUtil.getLabel().estPret()) {}
            
            // verifie si il peut poser un partisan
            for (int i = 0;i<4;i++) {
                ((MoteurSolo)Moteur.moteurCourant).attendPartisan.addElement(new Boolean(((MoteurSolo)Moteur.moteurCourant).
                testPartisan(i,(((MoteurSolo)Moteur.moteurCourant).getDerniereTuilePosee()))));
            }
            // attendPartisan now holds one Boolean per side 0 to 3; ajoutePartisan clears it
            // before the next turn starts.
            if (Joueurs.getNPartisans(Joueurs.getJoueurCourant())==0) {
                // Side -1 makes ajoutePartisan skip placing a partisan and only clear the list and
                // run testFin.
                InterUtil.getLabel().ajouteText(Joueurs.getName(Joueurs.getJoueurCourant())+" n'a plus de partisan.");
                 ((MoteurSolo)Moteur.moteurCourant).ajoutePartisan(-1,Joueurs.getJoueurCourant(),
                (((MoteurSolo)Moteur.moteurCourant).getDerniereTuilePosee()));
            
            // si l'ia ne peut pas poser de partisan, renvoie un parti sans cote
            } else if  (!((MoteurSolo)Moteur.moteurCourant).attendUnPartisan()) {
                InterUtil.getLabel().ajouteText(Joueurs.getName(Joueurs.getJoueurCourant())+" ne peut pas poser de partisan.");
                ((MoteurSolo)Moteur.moteurCourant).ajoutePartisan(-1,Joueurs.getJoueurCourant(),
                (((MoteurSolo)Moteur.moteurCourant).getDerniereTuilePosee()));
            
            // l'ia decide de pas poser de partisan
            } else if (generator.nextInt(9-Joueurs.getNPartisans(Joueurs.getJoueurCourant())) == 0) {
                // With n partisans left this branch is taken with chance 1/(9-n); for example n=7
                // gives 1/2 and n=1 gives 1/8.
                InterUtil.getLabel().ajouteText(Joueurs.getName(Joueurs.getJoueurCourant())+" decide de ne pas poser de partisans.");
                ((MoteurSolo)Moteur.moteurCourant).ajoutePartisan(-1,Joueurs.getJoueurCourant(),
                (((MoteurSolo)Moteur.moteurCourant).getDerniereTuilePosee()));
            
            // pose un partisans
            } else {
                // calcule le cote
                int cote = generator.nextInt(4);
                // Starts on a random side and steps round modulo 4 to the first allowed one. The
                // loop ends because the branch above rules out a list with no TRUE. Example: start
                // 2 with F,T,F,F visits 2, 3, 0, then stops at 1.
                while (   !(Boolean)((MoteurSolo)Moteur.moteurCourant).attendPartisan.get(cote) ) {
                    cote = (cote+1)%4;
                }

                InterUtil.getLabel().ajouteText(Joueurs.getName(Joueurs.getJoueurCourant()) + " place un partisan " + BaseTuile.nomCote(cote));
                ((MoteurSolo)Moteur.moteurCourant).ajoutePartisan(cote,Joueurs.getJoueurCourant(),
                (((MoteurSolo)Moteur.moteurCourant).getDerniereTuilePosee()));
                while (! InterUtil.getLabel().estPret()) {}
            }
        // on termine le coup
        InterUtil.getZoneDessin().repaint();
        InterUtil.getZonePile().repaint();
        while (! InterUtil.getLabel().estPret()) {}

        } catch (Exception e) {
            // Any exception is printed, and run returns without finishing the steps that remain.
            e.printStackTrace();
        }
                
    }
}
