package networking.packets;

import java.io.PrintWriter;

/**
 * Objet fournissant la methode pour envoye un quelconque paquet réseau.
 */
public interface BasePacket
{
	/**
	 * Writes one line that starts with a letter code, then flushes.
	 */
	void sendPacket(PrintWriter p);
}
