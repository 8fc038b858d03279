package networking.packets;

import java.io.PrintWriter;

public class NextClientPacket implements BasePacket
{
	private byte playerId;
	private byte isThisPlayer;
	private byte nextTilePicked;
	
	public NextClientPacket(int playerId, boolean thisPlayer, int tilePicked)
	{
		this.playerId = (byte)playerId;
		if(thisPlayer)
			this.isThisPlayer=1;
		else
			this.isThisPlayer=0;
		this.nextTilePicked=(byte)tilePicked;
	}

	public void sendPacket(PrintWriter p) {
		try{
			p.write('I');
			// Each field goes out as one char, '0' plus the value, e.g. tile 10 becomes ':', so no
			// number can be read as an end of line.
			p.write('0' + playerId);
			p.write('0' + isThisPlayer);
			p.write('0' + nextTilePicked);
			p.println();
			p.flush();
		}catch(Exception e)
		{
			System.err.println("erreur d\'envoi de tour suivant : "+e);
		}
	}
}
