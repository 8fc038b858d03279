/*
 * Saves a solo game into memory, reloads it over another running game and checks that players,
 * scores, turn, board and partisans come back and save to identical text. Also checks that
 * unreadable input leaves the running game untouched, and that saving to a missing folder through
 * the menu and file chooser ends in an error dialog.
 */
import static org.junit.Assert.*;

import exception.MauvaisFormatException;

import graphics.InterUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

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
    /**
     * The bytes become a string in the platform charset; such strings are only compared with each
     * other.
     */
    private static String sauve() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Moteur.moteurCourant.sauve(out);
        return out.toString();
    }

    @Test
    public void unePartieSauveeSeRechargeDansUnePartieEnCours() throws Exception {
        BaseMoteur moteur = Programme.partieSolo("Anne", "Bruno");
        // Fixing the next tile makes the drawn tile known in advance.
        moteur.setTuileAPiocher(new BaseTuile(17));
        BaseTuile tuile = Programme.piocheEtPose();
        // un partisan sur la route ouverte a l'est
        int cote = BaseTuile.Est;
        // Clicking the east side's centre places Anne's partisan and, as the checks below show,
        // passes the turn to Bruno.
        Programme.cliquePlateau(tuile.posX, tuile.posY, Programme.centreCote[cote][0], Programme.centreCote[cote][1]);
        Point p = new Point(tuile.posX, tuile.posY);
        Joueurs.ajouteScore(1, 12);
        String sauvegarde = sauve();

        // A three-player game with a tile already drawn is running when the save loads, so the
        // checks below show that all of it, drawn tile included, is replaced.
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
        // Anne has one partisan fewer for the one on the board; Bruno keeps all 7.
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
            // If charge returned normally, fail() throws an AssertionError, which this catch does
            // not take, so the test fails.
            new BaseMoteur().charge(new ByteArrayInputStream("Bonjour\nVersion:2\n".getBytes()));
            fail();
        } catch (MauvaisFormatException e) {
        }
        // The same engine and the same saved text show the input was rejected before any state
        // changed.
        assertSame(enCours, Moteur.moteurCourant);
        assertEquals(avant, sauve());
    }

    @Test
    public void uneSauvegardeImpossibleLeDit() throws Exception {
        Programme.partieSolo("Anne", "Bruno");
        JMenu partie = ((JMenuBar) dedans(SwingUtilities.getWindowAncestor(InterUtil.getZoneDessin()), JMenuBar.class)).getMenu(0);
        for (int i = 0; i < partie.getItemCount(); i++)
            if (partie.getItem(i).getText().equals("Sauver"))
                SwingUtilities.invokeLater(partie.getItem(i)::doClick);
        final JFileChooser choix = (JFileChooser) ouvert(JFileChooser.class);
        SwingUtilities.invokeLater(() -> {
            // un dossier qui n'existe pas
            choix.setSelectedFile(new File(new File(System.getProperty("java.io.tmpdir"), "dossierAbsent"), "partie.sav"));
            choix.approveSelection();
        });
        JOptionPane message = (JOptionPane) ouvert(JOptionPane.class);
        assertEquals("La partie n'a pas ete sauvee", message.getMessage());
        // Setting the value closes the message dialog so it does not stay open.
        SwingUtilities.invokeLater(() -> message.setValue(JOptionPane.OK_OPTION));
    }

    /** le composant de ce type dans une fenetre affichee, des qu'elle s'ouvre */
    private static Component ouvert(Class<?> type) throws Exception {
        // Polls every showing window up to 200 times, 50 ms apart (about 10 s); a timeout fails
        // with the type's name, and the return after fail is never reached.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows())
                if (w.isShowing() && dedans(w, type) != null)
                    return dedans(w, type);
            Thread.sleep(50);
        }
        fail(type.getSimpleName());
        return null;
    }

    private static Component dedans(Container c, Class<?> type) {
        for (Component f : c.getComponents()) {
            if (type.isInstance(f))
                return f;
            // Depth-first: each child's subtree is searched before the next child, so the first
            // match in component order wins.
            if (f instanceof Container && dedans((Container) f, type) != null)
                return dedans((Container) f, type);
        }
        return null;
    }
}
