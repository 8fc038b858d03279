/*
 * Handles the lobby's Quit button: it sends a disconnection packet, then closes the client, then
 * disposes of the window, so the packet goes out before the connection closes.
 */
package graphics;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import networking.Client;
import networking.packets.DisconnexionPacket;

class ActionBoutonQuitter implements ActionListener {
	private MenuClientReseau	menu;
	private Client client;
	
	public ActionBoutonQuitter(MenuClientReseau m, Client client) {
		menu = m;
		this.client = client;
	}

	public void actionPerformed(ActionEvent e) {
		
		client.sendPacket(new DisconnexionPacket());
		client.close();
		menu.dispose();
	}
}
