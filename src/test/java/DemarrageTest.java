/*
 * Starts the program and checks that its main window, drawing area, pile and label are showing and
 * that every configured image has loaded, then starts a solo game through the new-game menu and
 * checks the players and whose turn it is.
 */
import static org.junit.Assert.*;

import config.ImageFiles;
import config.WindowConfig;

import graphics.ImageSet;
import graphics.InterUtil;

import java.awt.Frame;
import java.awt.MediaTracker;

import moteur.BaseMoteur;
import moteur.Joueurs;

import org.junit.Test;

public class DemarrageTest {
    @Test
    public void ouvreLaFenetreAvecToutesLesImages() {
        Programme.demarre();
        Frame fenetre = null;
        // If several frames share the title, the last one listed is kept.
        for (Frame f : Frame.getFrames())
            if (f.getTitle().equals(WindowConfig.windowName))
                fenetre = f;
        assertNotNull(fenetre);
        assertTrue(fenetre.isShowing());
        assertTrue(InterUtil.getZoneDessin().isShowing());
        assertTrue(InterUtil.getZonePile().isShowing());
        assertTrue(InterUtil.getLabel().isShowing());
        for (int i = 0; i < ImageFiles.images.length; i++) {
            // The image entry is the assertion message, so a failure names the file whose icon did
            // not reach COMPLETE.
            assertEquals(ImageFiles.images[i], MediaTracker.COMPLETE, ImageSet.imageSet.getIcon(i).getImageLoadStatus());
            assertTrue(ImageSet.imageSet.getIcon(i).getIconWidth() > 0);
        }
    }

    @Test
    public void nouvellePartieSoloSauteLesLignesVidesEtDonneLaMainAuPremier() {
        // The empty second line is skipped, so "Ordinateur 3" becomes player 1, its box ticked by
        // its prefix.
        BaseMoteur moteur = Programme.partieSolo("Anne", "", "Ordinateur 3");
        assertEquals(2, Joueurs.nb_joueurs);
        assertEquals("Anne", Joueurs.getName(0));
        assertFalse(Joueurs.isOrdinateur(0));
        assertEquals("Ordinateur 3", Joueurs.getName(1));
        assertTrue(Joueurs.isOrdinateur(1));
        assertEquals(0, Joueurs.getJoueurCourant());
        assertNotNull(moteur.getTuileAPiocher());
        assertTrue(InterUtil.canPlay());
    }
}
