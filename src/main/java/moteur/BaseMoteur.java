package moteur;

import config.TuilesConfig;

import exception.ErreurFichierException;
import exception.MauvaisFormatException;

import graphics.InterUtil;

import java.awt.Point;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Vector;

import tuile.BaseTuile;
import tuile.TuileProto;
import tuile.TuileSet;

/**
 * implemente les methodes communes de pioche, pose et partisans.
 * 
 * @see MoteurProto
 */

public class BaseMoteur implements MoteurProto {
    /**
     * liste des coups jouables courants : tableau de 4 cases ( suivant les
     * rotations par 90 degre)
     */
    public Vector[] coupsJouables;

    /**
     * constante indiquant le type de moteur de jeu
     */
    public static String moteurType = "Base";

    /**
     * indique les cotes ou il est possible de poser un partisan
     */

    public Vector attendPartisan = new Vector();

    private BaseTuile derniereTuilePosee;

    /**
     * tableau de messages associes aux 4 cotes (le lieu ou n'est pas possible de
     * poser un partisan est associe au message).
     */
    public String[] messages = new String[4];

    /**
     * tuile qui sera tiree a la prochaine pioche
     */

    protected TuileProto tuileAPiocher;

    protected int idTuileAPiocher;

    /**
     * retourne la derniere tuile posee
     */

    public BaseTuile getDerniereTuilePosee() {
        return derniereTuilePosee;
    }

    public void setDerniereTuilePosee(BaseTuile derniereTuilePosee) {
        this.derniereTuilePosee = derniereTuilePosee;
    }

    /**
     * retourne true si un partisan est en attente de pose
     */

    public boolean attendUnPartisan() {
        // false on an empty vector, so it must be filled for the current tile first.
        return attendPartisan.indexOf(Boolean.TRUE) != -1;
    }

    /**
     * appele lors de l'initialisation du jeu
     */

    public void initialise() {
        // pas grand chose a faire
        Joueurs.reset(); // joueurs avec les bons scores
        TuileSet.tuileSet = new TuileSet(); // set de tuiles vides
    }

    public int getIdTuileAPiocher() {
        return idTuileAPiocher;
    }

    public void setIdTuileAPiocher(int idTuileAPiocher) {
        this.idTuileAPiocher = idTuileAPiocher;
    }

    public TuileProto getTuileAPiocher() {
        return tuileAPiocher;
    }

    public void setTuileAPiocher(TuileProto tuileAPiocher) {
        this.tuileAPiocher = tuileAPiocher;
    }

    /**
     * tire la tuile a piocher et met a jour les coups jouables
     * 
     * @return toujours true.
     */

    public boolean piocheTuile() {
        // the tile is read through Moteur.moteurCourant; listeCoupsJouables must run before
        // tuileAPiocher is cleared since it reads the same getter.
        Pioche.setTuilePiochee(((BaseMoteur) Moteur.moteurCourant).getTuileAPiocher());
        // tirer une carte
        ((BaseMoteur) Moteur.moteurCourant).listeCoupsJouables((BaseTuile) ((BaseMoteur) Moteur.moteurCourant).getTuileAPiocher());
        // calculer les coups jouables
        tuileAPiocher = null;
        return true;
    }

    /**
     * pose la tuile courante a la position x y.
     * 
     * @param in_x
     * @param in_y
     */

    public void poseTuile(TuileProto in_tuile, int in_x, int in_y) {
        // the last placed tile is taken from the pioche, not from in_tuile, so this must run while
        // the drawn tile is still set; it is cleared afterwards.
        TuileSet.tuileSet.ajouteTuile(in_tuile, in_x, in_y);
        ((BaseMoteur) Moteur.moteurCourant).setDerniereTuilePosee((BaseTuile) Pioche.getTuilePiochee());
        Pioche.setTuilePiochee(null);
    }

    /**
     * teste si la tuile correspond bien aux tuiles deja posees
     * 
     * @param in_tuile tuile a placer
     * @param in_x position absolue en X
     * @param in_y position absolue en Y
     */

    public boolean testTuile(TuileProto in_tuile, int in_x, int in_y) {
        // sides are 0 top (y-1), 1 right (x+1), 2 bottom (y+1), 3 left (x-1); each neighbour's
        // facing side must have the same type as the opposite side of this tile.
        BaseTuile test = (BaseTuile) in_tuile;
        TuileProto tuiles[];
        if (TuileSet.tuileSet.getTuileAt(in_x, in_y) != null)
            return false;
        tuiles = new TuileProto[4];
        int nb_voisins = 0;
        BaseTuile tuile_test = (BaseTuile) TuileSet.tuileSet.getTuileAt(in_x - 1, in_y);
        if (tuile_test != null) {
            nb_voisins++;
            if (tuile_test.getType(1) != test.getType(3))
                return false;
        }
        tuile_test = (BaseTuile) TuileSet.tuileSet.getTuileAt(in_x + 1, in_y);
        if (tuile_test != null) {
            nb_voisins++;
            if (tuile_test.getType(3) != test.getType(1))
                return false;
        }
        tuile_test = (BaseTuile) TuileSet.tuileSet.getTuileAt(in_x, in_y - 1);
        if (tuile_test != null) {
            nb_voisins++;
            if (tuile_test.getType(2) != test.getType(0))
                return false;
        }
        tuile_test = (BaseTuile) TuileSet.tuileSet.getTuileAt(in_x, in_y + 1);
        if (tuile_test != null) {
            nb_voisins++;
            if (tuile_test.getType(0) != test.getType(2))
                return false;
        }
        // an empty cell with no neighbour is refused, so every tile must touch one already placed.
        return nb_voisins > 0;
    }

    /**
     * calcule les coups jouables pour une tuile de le point de vue des rotations
     * 
     * @param in_tuile tuile a tester.
     */

    public boolean listeCoupsJouables(BaseTuile in_tuile) {

        Point point;
        // coupsJouables[i] holds the free cells after i quarter turns; the fourth tourne90 brings
        // the tile back to its starting orientation. Each call tests 4 * TaillePlateauX *
        // TaillePlateauY cells.
        coupsJouables = new Vector[4];
        boolean flag = false;
        // teste 0,90,180,270 degre
        for (int i = 0; i < 4; i++) {
            coupsJouables[i] = new Vector();
            // on effectue le test sur toute la map
            for (int ix = 0; ix < TuilesConfig.TaillePlateauX; ix++) {
                for (int iy = 0; iy < TuilesConfig.TaillePlateauY; iy++) {
                    if (testTuile(in_tuile, ix, iy)) {
                        flag = true;
                        point = new Point(ix, iy);
                        coupsJouables[i].addElement(point);
                    }
                }
            }
            in_tuile.tourne90();
        }
        return flag;
    }

    /**
     * teste la possibilite de pose d'un partisan.
     * 
     * @param in_cote cote ou on veut placer un partisan (-1 pour ne pas poser de de
     *            partisan)
     * @param in_tuile tuile a tester
     * @return un booleen indiquant si la pose est possible.
     */

    public boolean testPartisan(int in_cote, BaseTuile in_tuile) {
        // -1 means no partisan and is always accepted.
        if (in_cote == -1)
            return true;
        char localisation;
        boolean rep = true;
        // messages are set only on a refusal and never cleared here; types other than V, R and C
        // are accepted.
        localisation = in_tuile.getType(in_cote);
        if (localisation == 'V') {
            Vector partisans = in_tuile.testPartisansSurVille(in_cote);
            if (!partisans.isEmpty()) {
                rep = false;
                messages[in_cote] = "Il y a deja des partisans dans cette ville";
            }
        } else if (localisation == 'R') {
            Vector partisans = in_tuile.testPartisansSurRoute(in_cote);
            // the route list ends with that Integer score, so a size of 1 means no partisan is on
            // the road.
            if (partisans.size() > 1) {
                rep = false;
                messages[in_cote] = "Il y a deja des partisans sur cette route";
            }

        } else if (localisation == 'C') {
            rep = false;
            messages[in_cote] = "On ne peut pas mettre de partisan dans les champs";
        }

        return rep;
    }

    /**
     * ajoute un partisan au cote du joueur
     * 
     * @param in_cote côte ou le partisan doit être ajouté
     * @param in_joueur joueur proprietaire
     * @param in_tuile tuile d'ajout
     */

    public void ajoutePartisan(int in_cote, int in_joueur, BaseTuile in_tuile) {
        // the partisan phase ends here, before testFin may start the next player's turn.
        attendPartisan.clear();
        // even without a partisan, testFin runs on the last placed tile so finished cities and
        // roads are scored every turn.
        if (in_cote == -1) {
            ((BaseMoteur) Moteur.moteurCourant).testFin(((BaseMoteur) Moteur.moteurCourant).getDerniereTuilePosee());
            return;
        }

        // no check for a count of zero here; callers must test it first.
        Joueurs.setNPartisans(in_joueur, Joueurs.getNPartisans(in_joueur) - 1);
        in_tuile.setJoueurPartisan(in_joueur);
        in_tuile.setPartisan(in_cote);
        ((BaseMoteur) Moteur.moteurCourant).testFin(((BaseMoteur) Moteur.moteurCourant).getDerniereTuilePosee());
    }

    /**
     * enleve le partisan posee sur la tuile
     * 
     * @param in_tuile tuile de localisation du partisan
     * @return le joueur proprietaire du partisan
     */

    public int enlevePartisan(BaseTuile in_tuile) {
        // the owner is read before being reset to -1, and the partisan goes back to that player's
        // stock.
        int rep = in_tuile.getJoueurPartisan();
        in_tuile.setPartisan(-1);
        in_tuile.setJoueurPartisan(-1);
        Joueurs.setNPartisans(rep, Joueurs.getNPartisans(rep) + 1);
        return rep;
    }

    /**
     * teste si une ville ou une route vient d'etre finie
     * 
     * @param in_tuile derniere tuile posee
     */

    public void testFin(BaseTuile in_tuile) {
        int cote = 0, max = 0;
        char type;
        while (cote < 4) {
            type = in_tuile.getType(cote);
            if (type == 'V') {
                if (in_tuile.testVilleFinie(cote)) {
                    compteScoreVille(in_tuile, cote, true);
                }
            } else if (type == 'R') {
                if (in_tuile.testRouteFinie(cote)) {
                    compteScoreRoute(in_tuile, cote);
                }
            }

            // a side tied by a link flag to an earlier side is skipped; the tests run in sequence,
            // so after skipping side 1 the test for side 2 still applies.
            cote++;
            // saute les cotes lies a un cote deja traite
            if (cote == 1 && (in_tuile.getLiens()[0]))
                cote++;
            if (cote == 2 && (in_tuile.getLiens()[1] || in_tuile.getLiens()[5]))
                cote++;
            if (cote == 3 && (in_tuile.getLiens()[3] || in_tuile.getLiens()[4] || in_tuile.getLiens()[2]))
                cote++;
        }

        InterUtil.getLabel().ajouteText(Joueurs.getName(Joueurs.getJoueurCourant()) + " a fini de jouer");
        InterUtil.getZoneDessin().repaint();
        InterUtil.getZonePile().repaint();
    }

    /**
     * comptabilise les points pour une ville
     * 
     * @param in_tuile tuile correspondante
     * @param in_cote cote correspondante
     * @param in_termine indique si la ville est terminee
     */

    private void compteScoreVille(BaseTuile in_tuile, int in_cote, boolean in_termine) {
        Vector tuilesVille = in_tuile.listeTuilesVilles(in_cote);
        Vector partisans = in_tuile.testPartisansSurVille(in_cote);
        int totalScore;
        BaseTuile tuile;
        InterUtil.getLabel().ajouteText("Vous venez de terminer une ville" + BaseTuile.nomCote(in_cote));
        // score is the number of tiles, doubled when the city is finished unless it has exactly 2
        // tiles, plus 2 per shield. Example: 3 tiles with one shield give 3*2+2 = 8 finished, 3+2
        // = 5 open.
        totalScore = tuilesVille.size();
        if (totalScore != 2 && in_termine)
            totalScore = totalScore * 2;
        // tuilesVille is emptied while counting shields.
        while (!tuilesVille.isEmpty()) {
            tuile = (BaseTuile) tuilesVille.remove(0);
            if (tuile.getBouclier())
                totalScore = totalScore + 2;
        }
        testFin_aux(partisans, totalScore);
    }

    /**
     * test si la route in_cote de la tuile in_tuile vient d'etre terminee
     * 
     * @param in_tuile tuile of reference
     * @param in_cote cote of reference
     */

    private void compteScoreRoute(BaseTuile in_tuile, int in_cote) {
        Vector partisans = in_tuile.testPartisansSurRoute(in_cote);
        InterUtil.getLabel().ajouteText("Vous venez de terminer une route" + BaseTuile.nomCote(in_cote));
        // the trailing Integer of the route list is the road score; it is removed so testFin_aux
        // sees only tiles.
        testFin_aux(partisans, ((Integer) partisans.remove(partisans.size() - 1)).intValue());
    }

    /**
     * comptabilise un score a partir d'une liste de partisans.
     */

    private void testFin_aux(Vector partisans, int totalScore) {
        if (partisans.isEmpty())
            return;
        // one counter per owner index, so owners must be 0 to 3.
        int[] nb_partisans = { 0, 0, 0, 0 };
        while (!partisans.isEmpty())
            nb_partisans[enlevePartisan((BaseTuile) partisans.remove(0))]++;
        boolean[] gagnant = { true, true, true, true };
        // a player is dropped when another has more partisans; all tied players stay winners and
        // each gets the full score. Example: counts 2,2,1 give the score to players 0 and 1.
        for (int i = 0; i < Joueurs.nb_joueurs; i++)
            for (int j = i + 1; j < Joueurs.nb_joueurs; j++) {
                if (nb_partisans[i] > nb_partisans[j])
                    gagnant[j] = false;
                else if (nb_partisans[i] < nb_partisans[j]) {
                    gagnant[i] = false;
                    break;
                }
            }
        for (int i = 0; i < Joueurs.nb_joueurs; i++) {
            if (gagnant[i]) {
                Joueurs.ajouteScore(i, totalScore);
                InterUtil.getLabel().ajouteText(Joueurs.getName(i) + " gagne " + totalScore + " points.");
            }
        }
    }

    /**
     * ajoute les points finaux pour les villes et routes ouvertes
     */

    public void finDePioche() {
        BaseTuile tuile;
        int partisan;
        // ajout des points des villes et route ouvertes
        for (int ix = 0; ix < TuilesConfig.TaillePlateauX; ix++) {
            for (int iy = 0; iy < TuilesConfig.TaillePlateauY; iy++) {
                // scoring removes every partisan of the city or road, so its other tiles are
                // skipped by the partisan == -1 test and it is counted only once.
                tuile = (BaseTuile) TuileSet.tuileSet.getTuileAt(ix, iy);
                if (tuile == null)
                    continue;
                partisan = tuile.getPartisan();
                if (partisan == -1)
                    continue;
                // open cities are scored without doubling; roads use the same score as when
                // finished.
                char type = tuile.getType(partisan);
                if (type == 'V')
                    compteScoreVille(tuile, partisan, false);
                else if (type == 'R') {
                    compteScoreRoute(tuile, partisan);
                }
            }
        }
        // affichage du gagnant

        int[] scores = new int[4];
        for (int i = 0; i < Joueurs.nb_joueurs; i++)
            scores[i] = Joueurs.getScore(i);
        boolean[] gagnant = { true, true, true, true };
        // same rule as testFin_aux: every player tied at the highest score is victorious.
        for (int i = 0; i < Joueurs.nb_joueurs; i++)
            for (int j = i + 1; j < Joueurs.nb_joueurs; j++) {
                if (scores[i] > scores[j])
                    gagnant[j] = false;
                else if (scores[i] < scores[j]) {
                    gagnant[i] = false;
                    break;
                }
            }
        for (int i = 0; i < Joueurs.nb_joueurs; i++) {
            if (gagnant[i]) {
                InterUtil.getLabel().ajouteText(Joueurs.getName(i) + " est victorieux!");
            } else {
                InterUtil.getLabel().ajouteText(Joueurs.getName(i) + " a perdu!");
            }
        }
    }

    /**
     * charge une partie sauvegardee (versions 1 et 2 du format)
     */
    
    public void charge(InputStream in_is) throws MauvaisFormatException, ErreurFichierException {
        BufferedReader in;
        try {
            in = new BufferedReader(new InputStreamReader(in_is));
            if (in == null) {
                throw new ErreurFichierException("le fichier a charger n'est pas valide");
            }
            // sections must come in the order written by sauve: Version, Moteur (from version 2),
            // players, pioche, tiles, then END.
            String[] version = in.readLine().split(":");
            if (!version[0].equals("Version"))
                throw new MauvaisFormatException(
                        "La version du ficheir n'a pas ete trouvee." + " Le fichier at-il ete cree par Carassonne ?");

            switch (Integer.parseInt(version[1])) {
            case 1:
                // version 1 files carry no engine line and always load a BaseMoteur.
                Moteur.moteurCourant = new BaseMoteur();
                Moteur.moteurCourant.initialise();
                Joueurs.loadMe(in);
                Pioche.loadMe(in);
                TuileSet.loadMe(in);
                break;
            case 2:
                String[] m = in.readLine().split(":");
                if (!m[0].equals("Moteur"))
                    throw new MauvaisFormatException("Impossible de determiner le moteur de jeu");
                // only MoteurSolo.moteurType is recognised; any other engine name is refused.
                if (m[1].equals(MoteurSolo.moteurType)) {
                    Moteur.moteurCourant = new MoteurSolo();
                    Moteur.moteurCourant.initialise();
                }
                else
                    throw new MauvaisFormatException("Impossible de determiner le moteur de jeu");
                Joueurs.loadMe(in);
                Pioche.loadMe(in);
                TuileSet.loadMe(in);
                break;
            }
            // other version numbers load nothing and then pass only if the next line is END.
            String r = in.readLine();
            if (!r.equals("END"))
                throw new MauvaisFormatException("Le fichier n'a pas ete lu dans son ensemble. Abandon.");
            // a failed load closes the stream in finally.
            in_is.close();
            InterUtil.getZoneDessin().repaint();
            InterUtil.getZonePile().repaint();

        } catch (MauvaisFormatException e) {
            throw e;
        } catch (Exception e) {
            // any other failure, such as a missing line, a missing ':' or a version that is not a
            // number, is reported as ErreurFichierException.
            throw new ErreurFichierException("Erreur inconnue lors du chargement de la sauvegarde.");
        } finally {
            try {
                in_is.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * sauvegarde la partie courante
     */

    public void sauve(OutputStream in_os) throws ErreurFichierException {
        OutputStreamWriter w_in;
        try {
            w_in = new OutputStreamWriter(in_os);
            // version
            w_in.write("Version:2\n");
            // moteurType is static and hidden in each engine class, so it is read from the running
            // engine's class; charge reads this line back for version 2.
            w_in.write("Moteur:"+getClass().getField("moteurType").get(null)+"\n");
            Joueurs.saveMe(w_in);
            Pioche.saveMe(w_in);
            TuileSet.saveMe(w_in);
            // indique que le fichier est ok
            w_in.write("END\n");
            // closing the writer also closes in_os.
            w_in.close();
        } catch (ErreurFichierException e) {
            throw e;
        } catch (Exception e) {
            throw new ErreurFichierException("Erreur inconnue pendant la sauvegarde");
        } finally {
            try {
                in_os.close();
            } catch (Exception e) {
            }
        }
    }

}
