/*
 * Starts a solo game with the computer first and checks that its automatic turn places one tile,
 * leaves no drawn tile or pending partisan and passes the turn to the human.
 */
import static org.junit.Assert.*;

import graphics.InterUtil;

import moteur.BaseMoteur;
import moteur.Joueurs;
import moteur.Pioche;

import org.junit.Test;

import tuile.TuileSet;

public class TourOrdinateurTest {
    @Test
    public void joueAutoPoseUneTuileEtPasseLaMain() throws Exception {
        // Demarrer lance JoueAuto pour le premier joueur
        BaseMoteur moteur = Programme.partieSolo("Ordinateur", "Anne");
        assertFalse(InterUtil.canPlay());
        // The human cannot play until the computer's turn ends; the wait is at most 600 × 50 ms
        // (30 s).
        for (int i = 0; i < 600 && !InterUtil.canPlay(); i++)
            Thread.sleep(50);
        int tuiles = 0;
        for (int x = 0; x < 12; x++)
            for (int y = 0; y < 12; y++)
                if (TuileSet.tuileSet.getTuileAt(x, y) != null)
                    tuiles++;
        // The start tile and the computer's tile.
        assertEquals(2, tuiles);
        assertSame(moteur.getDerniereTuilePosee(), TuileSet.tuileSet.getTuileAt(moteur.getDerniereTuilePosee().posX, moteur.getDerniereTuilePosee().posY));
        assertNull(Pioche.getTuilePiochee());
        assertFalse(moteur.attendUnPartisan());
        assertEquals(1, Joueurs.getJoueurCourant());
        assertTrue(InterUtil.canPlay());
        assertNotNull(moteur.getTuileAPiocher());
    }
}
