import static org.junit.Assert.*;

import moteur.BaseMoteur;
import moteur.Joueurs;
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
        moteur = Programme.partieSolo("Anne", "Bruno");
        // une tuile connue : ville au nord, route est-ouest, champ au sud
        moteur.setTuileAPiocher(new BaseTuile(17));
    }

    private BaseTuile piocheEtPose() throws Exception {
        // chaque nouvelle partie commence par le premier joueur
        assertEquals(0, Joueurs.getJoueurCourant());
        Programme.cliquePile();
        BaseTuile tuile = (BaseTuile) Pioche.getTuilePiochee();
        assertEquals(17, tuile.getIconID());
        assertEquals(0, tuile.getnFlips());
        Programme.cliquePile();
        assertEquals(1, tuile.getnFlips());
        assertSame(tuile, Programme.piocheEtPose());
        assertSame(tuile, TuileSet.tuileSet.getTuileAt(tuile.posX, tuile.posY));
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
        Programme.cliquePlateau(tuile.posX, tuile.posY, Programme.centreCote[champ][0], Programme.centreCote[champ][1]);
        assertEquals("On ne peut pas mettre de partisan dans les champs", moteur.messages[champ]);
        assertTrue(moteur.attendUnPartisan());
        assertEquals(-1, tuile.getPartisan());
        assertEquals(0, Joueurs.getJoueurCourant());
        // une route libre l'accepte et le tour passe
        Programme.cliquePlateau(tuile.posX, tuile.posY, Programme.centreCote[route][0], Programme.centreCote[route][1]);
        assertEquals(route, tuile.getPartisan());
        assertEquals(0, tuile.getJoueurPartisan());
        assertEquals(6, Joueurs.getNPartisans(0));
        assertFalse(moteur.attendUnPartisan());
        assertEquals(1, Joueurs.getJoueurCourant());
        assertNotNull(moteur.getTuileAPiocher());
    }

    @Test
    public void le_tour_suivant_commence_sans_les_cotes_permis_du_tour_fini() throws Exception {
        BaseTuile tuile = piocheEtPose();
        assertTrue(moteur.attendUnPartisan());
        // ce que font OK et JoueAuto : ajoutePartisan finit le tour et lance le suivant
        moteur.ajoutePartisan(-1, 0, tuile);
        assertEquals(1, Joueurs.getJoueurCourant());
        assertTrue(moteur.attendPartisan.isEmpty());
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
