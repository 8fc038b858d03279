/*
 * Sends a line holding only 'G', refusing a client's player registration.
 */
package networking.packets;

import java.io.PrintWriter;

public class ConnexionRefusedPacket implements BasePacket
{
    public ConnexionRefusedPacket()
   	{
   		
   	}

	public void sendPacket(PrintWriter p) {
		p.print('G');
		p.println();
		p.flush();
	}
}
