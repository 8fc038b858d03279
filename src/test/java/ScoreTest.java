import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.List;
import java.util.Vector;

import moteur.BaseMoteur;
import moteur.Joueurs;
import moteur.Pioche;

import org.junit.Before;
import org.junit.Test;

import tuile.BaseTuile;
import tuile.TuileSet;

/**
 * Decompte des villes et routes, a la pose et en fin de pioche.
 */
public class ScoreTest {
    private BaseMoteur moteur;

    @Before
    public void nouvellePartie() {
        moteur = Programme.partieSolo("Anne", "Bruno", "Claire");
    }

    private BaseTuile pose(int id, int quarts, int x, int y) {
        BaseTuile t = new BaseTuile(id);
        for (int i = 0; i < quarts; i++)
            t.tourne90();
        TuileSet.tuileSet.ajouteTuile(t, x, y);
        return t;
    }

    private void partisan(BaseTuile t, int cote, int joueur) {
        t.setPartisan(cote);
        t.setJoueurPartisan(joueur);
        Joueurs.setNPartisans(joueur, Joueurs.getNPartisans(joueur) - 1);
    }

    /** pose un partisan sur la derniere tuile posee, comme un clic, ce qui clot le tour */
    private void finit(BaseTuile derniere, int cote, int joueur) {
        moteur.setDerniereTuilePosee(derniere);
        moteur.ajoutePartisan(cote, joueur, derniere);
    }

    @Test
    public void villeFinieDoubleeAvecBouclier() {
        pose(13, 2, 1, 1); // ville au sud
        pose(11, 1, 1, 2); // ville nord-sud avec bouclier
        BaseTuile bas = pose(13, 0, 1, 3); // ville au nord
        finit(bas, BaseTuile.Nord, 0);
        assertEquals(3 * 2 + 2, Joueurs.getScore(0));
        assertEquals(-1, bas.getPartisan());
        assertEquals(7, Joueurs.getNPartisans(0));
    }

    @Test
    public void villeDeDeuxTuilesNonDoublee() {
        pose(13, 2, 1, 1);
        BaseTuile bas = pose(13, 0, 1, 2);
        finit(bas, BaseTuile.Nord, 1);
        assertEquals(2, Joueurs.getScore(1));
        assertEquals(7, Joueurs.getNPartisans(1));
    }

    @Test
    public void villeOuverteNeCompteRien() {
        BaseTuile bas = pose(13, 0, 1, 3);
        pose(12, 1, 1, 2);
        finit(bas, BaseTuile.Nord, 0);
        assertEquals(0, Joueurs.getScore(0));
        assertEquals(BaseTuile.Nord, bas.getPartisan());
    }

    @Test
    public void routeFinieCompteSesTuiles() {
        pose(18, 0, 3, 1); // carrefour : la route s'arrete
        BaseTuile milieu = pose(20, 0, 3, 2); // route nord-sud
        pose(18, 0, 3, 3);
        finit(milieu, BaseTuile.Nord, 2);
        assertEquals(3, Joueurs.getScore(2));
        assertEquals(-1, milieu.getPartisan());
        assertEquals(7, Joueurs.getNPartisans(2));
    }

    @Test
    public void routeEnBoucleCompteChaqueTuileUneFois() {
        // quatre virages en carre : la route revient sur elle-meme
        BaseTuile hautGauche = pose(21, 1, 5, 1);
        pose(21, 0, 6, 1);
        pose(21, 2, 5, 2);
        partisan(hautGauche, BaseTuile.Est, 1);
        finit(pose(21, 3, 6, 2), -1, 1);
        assertEquals(4, Joueurs.getScore(1));
        assertEquals(7, Joueurs.getNPartisans(1));
    }

    @Test
    public void uneVilleOuverteParUnCoteLieNEstPasListeeFinie() {
        BaseTuile haut = pose(13, 2, 1, 1); // ville au sud
        BaseTuile milieu = pose(11, 1, 1, 2); // ville nord-sud, rien au sud
        assertFalse(haut.listeTuilesVille(new Vector(), BaseTuile.Sud));
        // partie du cote ouvert, la ville est tout de meme parcourue
        Vector visitees = new Vector();
        assertFalse(milieu.listeTuilesVille(visitees, BaseTuile.Sud));
        assertEquals(2, visitees.size());
    }

    @Test
    public void lesPlusNombreuxALEgaliteGagnentTousLeScore() {
        pose(18, 0, 10, 0);
        BaseTuile[] route = new BaseTuile[5];
        for (int y = 1; y <= 5; y++)
            route[y - 1] = pose(20, 0, 10, y);
        pose(18, 0, 10, 6);
        partisan(route[0], BaseTuile.Nord, 0);
        partisan(route[1], BaseTuile.Nord, 1);
        partisan(route[2], BaseTuile.Sud, 1);
        partisan(route[3], BaseTuile.Nord, 2);
        // Claire pose le dernier : deux partisans pour Bruno et Claire, un pour Anne
        finit(route[4], BaseTuile.Sud, 2);
        assertEquals(0, Joueurs.getScore(0));
        assertEquals(7, Joueurs.getScore(1));
        assertEquals(7, Joueurs.getScore(2));
        for (int j = 0; j < 3; j++)
            assertEquals(7, Joueurs.getNPartisans(j));
    }

    @Test
    public void finDePiocheCompteLesVillesEtRoutesOuvertes() throws Exception {
        pose(12, 1, 1, 8);
        pose(11, 1, 1, 9);
        partisan(pose(13, 0, 1, 10), BaseTuile.Nord, 1); // ville ouverte de 3 tuiles, un bouclier
        pose(18, 0, 3, 8);
        partisan(pose(20, 0, 3, 9), BaseTuile.Sud, 0); // route ouverte de 2 tuiles
        Programme.attendLabel();
        moteur.finDePioche();
        assertEquals(3 + 2, Joueurs.getScore(1));
        assertEquals(2, Joueurs.getScore(0));
        assertEquals(0, Joueurs.getScore(2));
        List<String> vus = Programme.attendLabel();
        assertTrue(vus.toString(), vus.contains("Bruno est victorieux!"));
        assertTrue(vus.toString(), vus.contains("Anne a perdu!"));
        assertTrue(vus.toString(), vus.contains("Claire a perdu!"));
    }

    @Test
    public void desTuilesSansPlaceFinissentLaPartie() throws Exception {
        // une ville fermee au nord du depart : plus aucune case libre ne touche que des villes
        BaseTuile nord = pose(13, 2, 5, 4);
        // il reste trois tuiles, toutes de quatre cotes de ville (id 0, note 1 dans la pioche)
        StringBuilder pioche = new StringBuilder("PiocheVersion:1\nPioche");
        for (int i = 0; i < 65; i++)
            pioche.append(",1");
        Pioche.loadMe(new BufferedReader(new StringReader(pioche + ",2\nFinPioche\n")));
        // un partisan sur la route ouverte du depart, comptee en fin de pioche
        partisan((BaseTuile) TuileSet.tuileSet.getTuileAt(5, 5), BaseTuile.Est, 0);
        finit(nord, -1, 0);
        assertEquals(1, Joueurs.getScore(0));
        assertEquals(0, Joueurs.getJoueurCourant());
    }
}
