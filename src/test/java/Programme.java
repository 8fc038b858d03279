import config.NetworkConfig;
import config.TuilesConfig;
import config.WindowConfig;

import graphics.InterUtil;
import graphics.MenuDebutPartie;
import graphics.ZoneDessin;
import graphics.ZonePileCartes;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import moteur.BaseMoteur;
import moteur.Joueurs;
import moteur.Moteur;
import moteur.Pioche;

import tuile.BaseTuile;
import tuile.TuileSet;

/**
 * Demarre le programme comme main, une seule fois par chargeur de classes, et le joue comme la
 * souris. Les tests reseau chargent une seconde copie de cette classe a part (voir ReseauTest).
 */
public class Programme {
    public static void demarre() {
        if (InterUtil.getLabel() == null)
            main.main(new String[0]);
    }

    /**
     * Partie > Nouvelle, onglet partie Solo : un nom par ligne (vide pour la sauter), la case
     * cochee pour un nom qui commence par Ordinateur, puis Demarrer.
     */
    static BaseMoteur partieSolo(String... noms) {
        demarre();
        MenuDebutPartie menu = new MenuDebutPartie();
        JCheckBox type = null;
        int ligne = 0;
        for (Component c : trouve(menu, "Joueur 1").getParent().getComponents()) {
            if (c instanceof JCheckBox)
                type = (JCheckBox) c;
            if (c instanceof JTextField) {
                String nom = ligne < noms.length ? noms[ligne++] : "";
                ((JTextField) c).setText(nom);
                type.setSelected(nom.startsWith("Ordinateur"));
            }
        }
        ((AbstractButton) trouve(menu, "Demarrer")).doClick();
        return (BaseMoteur) Moteur.moteurCourant;
    }

    static void clic(Component c, int x, int y) {
        MouseEvent e = new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false);
        for (MouseListener l : c.getMouseListeners())
            l.mouseClicked(e);
    }

    static void cliquePile() throws Exception {
        final ZonePileCartes pile = InterUtil.getZonePile();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() { pile.paintImmediately(0, 0, pile.getWidth(), pile.getHeight()); }
        });
        double dx = Math.min(pile.getWidth() / 200.0, pile.getHeight() / 529.0);
        clic(pile, (int) ((WindowConfig.piocheX + 45) * dx), (int) ((WindowConfig.piocheY + 25) * dx));
    }

    /** clic au point (ux, uy), en unites de tuile (0 a 70), de la case (x, y) */
    static void cliquePlateau(int x, int y, int ux, int uy) {
        ZoneDessin zone = InterUtil.getZoneDessin();
        double dxy = Math.min((zone.getWidth() - 1.0) / TuilesConfig.TaillePlateauX / 70,
                (zone.getHeight() - 1.0) / TuilesConfig.TaillePlateauY / 70);
        clic(zone, (int) ((x * 70 + ux) * dxy), (int) ((y * 70 + uy) * dxy));
    }

    static final int[][] centreCote = { { 35, 10 }, { 60, 35 }, { 35, 60 }, { 10, 35 } };

    /** pioche, tourne jusqu'a une orientation jouable et pose sur la premiere case verte */
    static BaseTuile piocheEtPose() throws Exception {
        cliquePile();
        BaseTuile tuile = (BaseTuile) Pioche.getTuilePiochee();
        BaseMoteur moteur = (BaseMoteur) Moteur.moteurCourant;
        while (moteur.coupsJouables[tuile.getnFlips()].isEmpty())
            cliquePile();
        Point p = (Point) moteur.coupsJouables[tuile.getnFlips()].get(0);
        cliquePlateau(p.x, p.y, 35, 35);
        return tuile;
    }

    /** un tour entier : un partisan sur le premier cote permis, ou OK */
    public static void joueTour(boolean partisan) throws Exception {
        BaseTuile tuile = piocheEtPose();
        BaseMoteur moteur = (BaseMoteur) Moteur.moteurCourant;
        if (!moteur.attendUnPartisan())
            return;
        int cote = partisan ? moteur.attendPartisan.indexOf(Boolean.TRUE) : -1;
        if (cote == -1)
            cliquePlateau(tuile.posX, tuile.posY, 35, 35);
        else
            cliquePlateau(tuile.posX, tuile.posY, centreCote[cote][0], centreCote[cote][1]);
    }

    public static boolean aLaMain() {
        return InterUtil.canPlay() && Moteur.moteurCourant != null;
    }

    /** joueurs, scores, tour et plateau, tels que la sauvegarde les ecrit */
    public static String etat() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        OutputStreamWriter w = new OutputStreamWriter(out);
        Joueurs.saveMe(w);
        TuileSet.saveMe(w);
        w.flush();
        return out.toString();
    }

    /** Client Reseau : nom (vide pour Espion), adresse 127.0.0.1, Demarrer Client */
    public static void rejoins(int port, String nom) {
        NetworkConfig.NetworkPort = port;
        demarre();
        MenuDebutPartie menu = new MenuDebutPartie();
        ((JTextField) trouve(menu, "Votre nom ici")).setText(nom);
        ((AbstractButton) trouve(menu, nom.equals("") ? "Espion" : "Joueur")).doClick();
        ((AbstractButton) trouve(menu, "Demarrer Client")).doClick();
    }

    /** le bouton ou le champ qui porte ce texte */
    static Component trouve(Container c, String texte) {
        for (Component f : c.getComponents()) {
            if (f instanceof AbstractButton && ((AbstractButton) f).getText().equals(texte)
                    || f instanceof JTextField && ((JTextField) f).getText().equals(texte))
                return f;
            if (f instanceof Container && trouve((Container) f, texte) != null)
                return trouve((Container) f, texte);
        }
        return null;
    }

    /** attend que le label ait affiche tous ses messages et rend ceux qu'il a montres */
    static List<String> attendLabel() throws InterruptedException {
        List<String> vus = new ArrayList<String>();
        for (int i = 0; i < 3000 && !(InterUtil.getLabel().estPret() && vus.contains(InterUtil.getLabel().getText())); i++) {
            if (!vus.contains(InterUtil.getLabel().getText()))
                vus.add(InterUtil.getLabel().getText());
            Thread.sleep(10);
        }
        return vus;
    }
}
