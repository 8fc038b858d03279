/*
 * Background thread that polls the lobby's client connection and reacts to each packet by its
 * first character. An 'F' packet refreshes the four player labels. 'G' and 'D' close the
 * connection and show a refusal or disconnection dialog. 'H' replaces the lobby with a network
 * client engine and registers the listed players. It reads the lobby's public client and labels,
 * so the lobby must set them before starting this thread. Between polls, and after any exception,
 * it pauses 200 ms and loops again.
 */
package graphics;

import javax.swing.JOptionPane;

import moteur.Joueurs;
import moteur.Moteur;
import moteur.MoteurClientReseau;

class GestionConnexionServeur extends Thread {
    private MenuClientReseau menu;

    public GestionConnexionServeur(MenuClientReseau m) {
        super();
        menu = m;
    }

    public void run() {
        // An 'H', 'G' or 'D' packet leaves this loop; 'G' and 'D' close the client first.
        while(true) {
            try {
                // A null or empty line is skipped, and the loop just sleeps again.
                String packet = menu.client.getPacketLine();
                if(packet != null && packet.length() > 0) {
                    switch(packet.charAt(0)) {
                        case 'F':
                            // The rest of the packet is a comma list of names: "Fx,y" fills
                            // joueur1 with x and joueur2 with y and blanks the other two. Names
                            // past the fourth are ignored.
                            String[] joueurs = packet.substring(1).split(",");

                            if(joueurs.length >= 1) {
                                menu.joueur1.setText(joueurs[0]);
                            } else {
                                menu.joueur1.setText("");
                            }

                            if(joueurs.length >= 2) {
                                menu.joueur2.setText(joueurs[1]);
                            } else {
                                menu.joueur2.setText("");
                            }

                            if(joueurs.length >= 3) {
                                menu.joueur3.setText(joueurs[2]);
                            } else {
                                menu.joueur3.setText("");
                            }

                            if(joueurs.length >= 4) {
                                menu.joueur4.setText(joueurs[3]);
                            } else {
                                menu.joueur4.setText("");
                            }
                        break;

                        case 'G':
                            menu.client.close();

                            JOptionPane.showConfirmDialog(menu, "Trop de joueurs dans la partie.", "Refus du Serveur", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE);
                        return;

                        case 'D':
                            menu.client.close();

                            JOptionPane.showConfirmDialog(menu, "Vous avez ete deconnecte", "Perte de connexion", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE);
                        return;

                        case 'H':
                            menu.hide();
                            menu.dispose();

                            // The new engine takes over the same client, so the connection stays
                            // open here. The engine is initialised before any player is added.
                            Moteur.moteurCourant = new MoteurClientReseau(menu.client);
                            Moteur.moteurCourant.initialise();

                            String[] joueurs2 = packet.substring(1).split(",");

                            for(int i = 0; i < joueurs2.length; i++) {
                                Joueurs.addPlayer(i, joueurs2[i], false);
                            }

                            InterUtil.getZoneDessin().repaint();
                            InterUtil.getZonePile().repaint();

                            return;

                        default:
                            System.err.println("reception d'un paquet inconnu : " + packet);
                    }
                }

                try { sleep(200); } catch(Exception e) { }
            } catch(Exception e) {
                try { sleep(200); } catch(Exception f) { }
            }
        }
    }
}
