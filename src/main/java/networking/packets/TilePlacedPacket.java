package networking.packets;

import java.io.PrintWriter;

public class TilePlacedPacket implements BasePacket
{
    private byte positionX;
    private byte positionY;
    private byte flips;

    public TilePlacedPacket(int px, int py, int flips)
    {
        positionX = (byte)px;
        positionY = (byte)py;
        
        this.flips = (byte)flips;
    }

	public void sendPacket(PrintWriter p) {
		try
		{
			// Sends 'K', then x, y and flips as one char each, '0' plus the value. Values outside
			// -128 to 127 wrap, e.g. 130 becomes -126.
			p.write('K');
			p.write('0' + positionX);
			p.write('0' + positionY);
			p.write('0' + flips);
			p.println();
			p.flush();
		}catch(Exception e)
		{
			System.err.println("erreur d\'envoi de pioche : "+e);
		}
	}
}
