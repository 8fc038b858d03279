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
    private static BaseMoteur partie(String... noms) {
        Programme.demarre();
        Moteur.moteurCourant = new MoteurSolo();
        Moteur.moteurCourant.initialise();
        for (String nom : noms)
            Joueurs.addPlayer(nom, false);
        Pioche.pioche();
        return (BaseMoteur) Moteur.moteurCourant;
    }

    private static String sauve() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Moteur.moteurCourant.sauve(out);
        return out.toString();
    }

    @Test
    public void unePartieSauveeSeRechargeDansUnePartieEnCours() throws Exception {
        BaseMoteur moteur = partie("Anne", "Bruno");
        moteur.piocheTuile();
        BaseTuile tuile = (BaseTuile) Pioche.getTuilePiochee();
        while (moteur.coupsJouables[tuile.getnFlips()].isEmpty())
            tuile.tourne90();
        Point p = (Point) moteur.coupsJouables[tuile.getnFlips()].get(0);
        moteur.poseTuile(tuile, p.x, p.y);
        int cote = 0;
        while (tuile.getType(cote) == 'C' || !moteur.testPartisan(cote, tuile))
            cote++;
        moteur.ajoutePartisan(cote, 0, tuile);
        Joueurs.ajouteScore(1, 12);
        String sauvegarde = sauve();

        partie("Claire", "Denis", "Emile");
        moteur.piocheTuile();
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
        partie("Anne", "Bruno");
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
