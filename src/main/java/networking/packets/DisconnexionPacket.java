/*
 * Sends the line 'D', sent to each client when the server closes.
 */
package networking.packets;

import java.io.PrintWriter;

public class DisconnexionPacket implements BasePacket
{
    public DisconnexionPacket()
   	{
   		
   	}

	public void sendPacket(PrintWriter p) {
		p.print('D');
		p.println();
		p.flush();
	}
}
