import static org.junit.Assert.*;

import exception.MauvaisFormatException;

import java.awt.Point;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import moteur.BaseMoteur;
import moteur.Joueurs;
import moteur.Moteur;
import moteur.MoteurProto;
import moteur.MoteurSolo;
import moteur.Pioche;

import org.junit.Test;

import tuile.BaseTuile;
import tuile.TuileSet;

public class SauvegardeTest {
    private static String sauve() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Moteur.moteurCourant.sauve(out);
        return out.toString();
    }

    @Test
    public void unePartieSauveeSeRechargeDansUnePartieEnCours() throws Exception {
        BaseMoteur moteur = Programme.partieSolo("Anne", "Bruno");
        moteur.setTuileAPiocher(new BaseTuile(17));
        BaseTuile tuile = Programme.piocheEtPose();
        // un partisan sur la route ouverte a l'est
        int cote = BaseTuile.Est;
        Programme.cliquePlateau(tuile.posX, tuile.posY, Programme.centreCote[cote][0], Programme.centreCote[cote][1]);
        Point p = new Point(tuile.posX, tuile.posY);
        Joueurs.ajouteScore(1, 12);
        String sauvegarde = sauve();

        Programme.partieSolo("Claire", "Denis", "Emile").piocheTuile();
        new BaseMoteur().charge(new ByteArrayInputStream(sauvegarde.getBytes()));

        assertTrue(Moteur.moteurCourant instanceof MoteurSolo);
        assertEquals(2, Joueurs.nb_joueurs);
        assertEquals("Bruno", Joueurs.getName(1));
        assertEquals(12, Joueurs.getScore(1));
        assertEquals(1, Joueurs.getJoueurCourant());
        BaseTuile chargee = (BaseTuile) TuileSet.tuileSet.getTuileAt(p.x, p.y);
        assertEquals(tuile.getIconID(), chargee.getIconID());
        assertEquals(tuile.getnFlips(), chargee.getnFlips());
        assertEquals(cote, chargee.getPartisan());
        assertEquals(0, chargee.getJoueurPartisan());
        assertEquals(6, Joueurs.getNPartisans(0));
        assertEquals(7, Joueurs.getNPartisans(1));
        assertNull(Pioche.getTuilePiochee());
        // plateau, pioche, joueurs et tour : la partie rechargee se sauve a l'identique
        assertEquals(sauvegarde, sauve());
    }

    @Test
    public void unFichierQuiNEstPasUneSauvegardeNeChangeRien() throws Exception {
        Programme.partieSolo("Anne", "Bruno");
        MoteurProto enCours = Moteur.moteurCourant;
        String avant = sauve();
        try {
            new BaseMoteur().charge(new ByteArrayInputStream("Bonjour\nVersion:2\n".getBytes()));
            fail();
        } catch (MauvaisFormatException e) {
        }
        assertSame(enCours, Moteur.moteurCourant);
        assertEquals(avant, sauve());
    }
}
