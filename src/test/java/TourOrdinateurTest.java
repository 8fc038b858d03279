import static org.junit.Assert.*;

import graphics.InterUtil;

import moteur.BaseMoteur;
import moteur.JoueAuto;
import moteur.Joueurs;
import moteur.Moteur;
import moteur.MoteurSolo;
import moteur.Pioche;

import org.junit.Test;

import tuile.TuileSet;

public class TourOrdinateurTest {
    @Test
    public void joueAutoPoseUneTuileEtPasseLaMain() {
        Programme.demarre();
        Moteur.moteurCourant = new MoteurSolo();
        Moteur.moteurCourant.initialise();
        Joueurs.addPlayer("Ordinateur", true);
        Joueurs.addPlayer("Anne", false);
        Pioche.pioche();
        InterUtil.dontPlay();
        new JoueAuto().run();
        int tuiles = 0;
        for (int x = 0; x < 12; x++)
            for (int y = 0; y < 12; y++)
                if (TuileSet.tuileSet.getTuileAt(x, y) != null)
                    tuiles++;
        assertEquals(2, tuiles);
        BaseMoteur moteur = (BaseMoteur) Moteur.moteurCourant;
        assertSame(moteur.getDerniereTuilePosee(), TuileSet.tuileSet.getTuileAt(moteur.getDerniereTuilePosee().posX, moteur.getDerniereTuilePosee().posY));
        assertNull(Pioche.getTuilePiochee());
        assertFalse(moteur.attendUnPartisan());
        assertEquals(1, Joueurs.getJoueurCourant());
        assertTrue(InterUtil.canPlay());
        assertNotNull(moteur.getTuileAPiocher());
    }
}
