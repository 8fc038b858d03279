import static org.junit.Assert.*;

import config.TuilesConfig;
import config.WindowConfig;

import graphics.InterUtil;
import graphics.ZoneDessin;
import graphics.ZonePileCartes;

import java.awt.Point;

import javax.swing.SwingUtilities;

import moteur.BaseMoteur;
import moteur.Joueurs;
import moteur.Moteur;
import moteur.MoteurSolo;
import moteur.Pioche;

import org.junit.Before;
import org.junit.Test;

import tuile.BaseTuile;
import tuile.TuileSet;

/**
 * Un tour de joueur humain par les ecouteurs de la souris de la pile et du plateau.
 */
public class TourHumainTest {
    private BaseMoteur moteur;

    @Before
    public void nouvellePartie() {
        Programme.demarre();
        Moteur.moteurCourant = new MoteurSolo();
        Moteur.moteurCourant.initialise();
        Joueurs.addPlayer("Anne", false);
        Joueurs.addPlayer("Bruno", false);
        Pioche.pioche();
        moteur = (BaseMoteur) Moteur.moteurCourant;
        // une tuile connue : ville au nord, route est-ouest, champ au sud
        moteur.setTuileAPiocher(new BaseTuile(17));
        InterUtil.play();
    }

    private void cliquePile() throws Exception {
        final ZonePileCartes pile = InterUtil.getZonePile();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() { pile.paintImmediately(0, 0, pile.getWidth(), pile.getHeight()); }
        });
        double dx = Math.min(pile.getWidth() / 200.0, pile.getHeight() / 529.0);
        Programme.clic(pile, (int) ((WindowConfig.piocheX + 45) * dx), (int) ((WindowConfig.piocheY + 25) * dx));
    }

    /** clic au point (ux, uy), en unites de tuile (0 a 70), de la case (x, y) */
    private void cliquePlateau(int x, int y, int ux, int uy) {
        ZoneDessin zone = InterUtil.getZoneDessin();
        double dxy = Math.min((zone.getWidth() - 1.0) / TuilesConfig.TaillePlateauX / 70,
                (zone.getHeight() - 1.0) / TuilesConfig.TaillePlateauY / 70);
        Programme.clic(zone, (int) ((x * 70 + ux) * dxy), (int) ((y * 70 + uy) * dxy));
    }

    private static final int[][] centreCote = { { 35, 10 }, { 60, 35 }, { 35, 60 }, { 10, 35 } };

    private BaseTuile piocheEtPose() throws Exception {
        // chaque nouvelle partie commence par le premier joueur
        assertEquals(0, Joueurs.getJoueurCourant());
        cliquePile();
        BaseTuile tuile = (BaseTuile) Pioche.getTuilePiochee();
        assertEquals(17, tuile.getIconID());
        assertEquals(0, tuile.getnFlips());
        cliquePile();
        assertEquals(1, tuile.getnFlips());
        while (moteur.coupsJouables[tuile.getnFlips()].isEmpty())
            cliquePile();
        Point p = (Point) moteur.coupsJouables[tuile.getnFlips()].get(0);
        cliquePlateau(p.x, p.y, 35, 35);
        assertSame(tuile, TuileSet.tuileSet.getTuileAt(p.x, p.y));
        return tuile;
    }

    @Test
    public void pioche_tourne_pose_et_place_un_partisan() throws Exception {
        BaseTuile tuile = piocheEtPose();
        assertTrue(moteur.attendUnPartisan());
        int champ = -1, route = -1;
        for (int c = 0; c < 4; c++) {
            if (tuile.getType(c) == 'C') champ = c;
            if (tuile.getType(c) == 'R') route = c;
        }
        // un champ est refuse avec son message, le tour reste ouvert
        cliquePlateau(tuile.posX, tuile.posY, centreCote[champ][0], centreCote[champ][1]);
        assertEquals("On ne peut pas mettre de partisan dans les champs", moteur.messages[champ]);
        assertTrue(moteur.attendUnPartisan());
        assertEquals(-1, tuile.getPartisan());
        assertEquals(0, Joueurs.getJoueurCourant());
        // une route libre l'accepte et le tour passe
        cliquePlateau(tuile.posX, tuile.posY, centreCote[route][0], centreCote[route][1]);
        assertEquals(route, tuile.getPartisan());
        assertEquals(0, tuile.getJoueurPartisan());
        assertEquals(6, Joueurs.getNPartisans(0));
        assertFalse(moteur.attendUnPartisan());
        assertEquals(1, Joueurs.getJoueurCourant());
        assertNotNull(moteur.getTuileAPiocher());
    }

    @Test
    public void sans_partisan_le_tour_finit_a_la_pose() throws Exception {
        Joueurs.setNPartisans(0, 0);
        piocheEtPose();
        assertFalse(moteur.attendUnPartisan());
        assertEquals(1, Joueurs.getJoueurCourant());
    }

    @Test
    public void un_partisan_ne_va_pas_sur_une_route_ou_une_ville_occupee() {
        BaseTuile depart = (BaseTuile) TuileSet.tuileSet.getTuileAt(5, 5);
        BaseTuile aDroite = new BaseTuile(17);
        TuileSet.tuileSet.ajouteTuile(aDroite, 6, 5);
        BaseTuile auNord = new BaseTuile(13);
        auNord.tourne180();
        TuileSet.tuileSet.ajouteTuile(auNord, 5, 4);
        assertTrue(moteur.testPartisan(BaseTuile.Ouest, aDroite));
        assertTrue(moteur.testPartisan(BaseTuile.Sud, auNord));
        // la route est-ouest de la tuile de depart porte un partisan
        depart.setPartisan(BaseTuile.Est);
        assertFalse(moteur.testPartisan(BaseTuile.Ouest, aDroite));
        assertEquals("Il y a deja des partisans sur cette route", moteur.messages[BaseTuile.Ouest]);
        assertTrue(moteur.testPartisan(BaseTuile.Nord, aDroite));
        // puis sa ville au nord
        depart.setPartisan(BaseTuile.Nord);
        assertFalse(moteur.testPartisan(BaseTuile.Sud, auNord));
        assertEquals("Il y a deja des partisans dans cette ville", moteur.messages[BaseTuile.Sud]);
    }
}
