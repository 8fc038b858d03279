/*
 * Draws the side panel with player names, score bars, the face-down pile, the drawn tile and each
 * player's remaining partisans, and lets a click on the pile draw a tile or turn the drawn one.
 * paint works in a frame of 200 by 529 units scaled to fit, and passes its scale to PiocheListener
 * so clicks are tested in the same frame. The listener acts only when play is allowed and the
 * engine is not waiting for a partisan, and it then repaints this panel and the board.
 */
package graphics;

import config.ImageFiles;
import config.WindowConfig;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;

import moteur.BaseMoteur;
import moteur.Joueurs;
import moteur.Moteur;
import moteur.Pioche;

import tuile.BaseTuile;

public class ZonePileCartes extends JPanel {
    
    /**
     * Holds the scale set by paint; until the first paint with an engine it keeps the value 1
     * given by the constructor.
     */
    class PiocheListener extends MouseAdapter {
        double dxy;
        PiocheListener(double dxy) {
            this.dxy=dxy;
        }
        public void setDxy(double dxy)  {
            this.dxy=dxy;
        }        
        public void mouseClicked(MouseEvent e) {
            if (!InterUtil.canPlay()) return;
            // The hit box is in panel units, from piocheX+10 to piocheX+80 across and from
            // piocheY-10 to piocheY+60 down, multiplied by dxy to compare with pixels.
            if ((e.getX()>(WindowConfig.piocheX+10)*dxy)&&
                (e.getY()>(WindowConfig.piocheY-10)*dxy)&&
                (e.getX()<(WindowConfig.piocheX+80)*dxy)&&
                (e.getY()<(WindowConfig.piocheY+60)*dxy)&&
                    !((BaseMoteur)Moteur.moteurCourant).attendUnPartisan()) {
                    // The first click draws a tile and each later click turns it a quarter, which
                    // changes the rotation that the board's hints and placement check use.
                    if (Pioche.getTuilePiochee()==null) {
                       ((BaseMoteur)Moteur.moteurCourant).piocheTuile();
                    } else Pioche.getTuilePiochee().tourne90();
                    ((ZonePileCartes)e.getSource()).repaint();
                    InterUtil.getZoneDessin().repaint();
            }
        }
    }
            
    public ZonePileCartes()
    {
        super();
        setMinimumSize(new Dimension(25,100));
        setMaximumSize(new Dimension(200,800));
        addMouseListener(new PiocheListener(1));
    }    

    public void paint(Graphics g)
    {
        int i,j;
        Graphics2D g2d = (Graphics2D)g;
        Dimension dims = getSize(new Dimension());
        // The smaller of the two ratios scales both axes.
        double dx=dims.getWidth()/200;
        double dy=dims.getHeight()/(580-51);
        if (dx>dy) dx=dy;
        // The preferred size is a square: a quarter of the parent's width, capped at 200 units at
        // the height ratio, then clamped to the west window limits. With a 529 pixel high panel
        // and a 1000 pixel parent, 250 becomes 200 before clamping.
        int max_width=(int)getParent().getSize(new Dimension()).getWidth()/4;
        if (200*dy<max_width) max_width=(int)(200*dy);
        if (max_width < WindowConfig.minWestWindowWidth)
            max_width = WindowConfig.minWestWindowWidth;
        if (max_width > WindowConfig.maxWestWindowWidth)
            max_width = WindowConfig.maxWestWindowWidth;
        setPreferredSize(new Dimension(max_width,max_width));
        super.paint(g2d);
        
        g2d.scale(dx,dx);
        if(Moteur.moteurCourant != null)
        {
            ((PiocheListener)(getListeners(MouseListener.class)[0])).setDxy(dx);
            g2d.setColor(WindowConfig.policeCouleur);
            Font font = new Font(WindowConfig.police, WindowConfig.policeType, WindowConfig.policeTaille);
            g2d.setFont(font);
            g2d.setColor(Color.red);
            g2d.drawString(Joueurs.getName(0), 1, 15);
            g2d.setColor(Color.blue);
            g2d.drawString(Joueurs.getName(1), 1, 30);
            g2d.setColor(Color.green);
            g2d.drawString(Joueurs.getName(2), 1, 45);
            g2d.setColor(Color.yellow);
            g2d.drawString(Joueurs.getName(3), 1, 60);
            g2d.setColor(WindowConfig.policeCouleur);
            // Bars rise from y=550 at 2 units per point, so a score of 30 draws a bar from 490 to
            // 550.
            int y = 550;
            g2d.drawImage(ImageSet.imageSet.getImage(ImageSet.BarreRouge),20,y-2*Joueurs.getScore(0),30,2*Joueurs.getScore(0),null);            
            g2d.drawImage(ImageSet.imageSet.getImage(ImageSet.BarreBleue),60,y-2*Joueurs.getScore(1),30,2*Joueurs.getScore(1),null);            
            g2d.drawImage(ImageSet.imageSet.getImage(ImageSet.BarreVert),100,y-2*Joueurs.getScore(2),30,2*Joueurs.getScore(2),null);            
            g2d.drawImage(ImageSet.imageSet.getImage(ImageSet.BarreJaune),140,y-2*Joueurs.getScore(3),30,2*Joueurs.getScore(3),null);            
            g2d.setFont(font.deriveFont(Font.PLAIN,20));
            g2d.drawString(Integer.toString(Joueurs.getScore(0)),25,250);
            g2d.drawString(Integer.toString(Joueurs.getScore(1)),65,250);
            g2d.drawString(Integer.toString(Joueurs.getScore(2)),105,250);
            g2d.drawString(Integer.toString(Joueurs.getScore(3)),145,250);
            Image pile = ImageSet.imageSet.getImage(ImageSet.DosCarte);
            // Each card back is offset 2 units right and 2 up, so the stack shows as a pile.
            for (i=0;i<WindowConfig.taillePile;i++) {
                g2d.drawImage(pile, WindowConfig.piocheX + i*2, WindowConfig.piocheY - i*2, null);
            }
            Image tuile;
            if (Pioche.getTuilePiochee()==null) tuile=pile;
            else {
                tuile=ImageSet.imageSet.getImage(ImageFiles._Carte1+((BaseTuile)Pioche.getTuilePiochee()).getIconID());    
                // The drawn tile is turned around its centre by a quarter turn counter-clockwise
                // per flip, the same as on the board.
                g2d.translate(WindowConfig.piocheX + 43, WindowConfig.piocheY + 27);
                int r=((BaseTuile)Pioche.getTuilePiochee()).getnFlips();
                g2d.rotate(-r*Math.PI/2);
                g2d.drawImage(tuile,-35,-35,null);
                g2d.rotate(r*Math.PI/2);
                g2d.translate(-(WindowConfig.piocheX + 43), -(WindowConfig.piocheY + 27));
            }
            Image image;
            for (j=0;j<Joueurs.nb_joueurs;j++) {
                // Rows start with the player before the current one and end with the current
                // player. With 4 players and player 2 current, the rows show players 1, 0, 3, then
                // 2.
                int j2 = (Joueurs.nb_joueurs + Joueurs.getJoueurCourant() - 1 - j) % Joueurs.nb_joueurs;
                image = Joueurs.getPartisanImage(j2);
                int nPartisans = Joueurs.getNPartisans(j2);
                for (i=0;i<nPartisans;i++) {
                    g2d.drawImage(image, 25*i, 60+10*j ,null);
                }
            }
        }
    }
}
