/*
 * Draws the game board and turns clicks on it into moves for the current engine. The board is laid
 * out at 70 units per cell, scaled by the smaller of the width and height ratios so cells stay
 * square. Both paint and the click handler compute the same scale, so a click lands on the cell it
 * was drawn in. A click either places the drawn tile on a legal cell or, once that tile is down
 * and the engine waits for a partisan, picks one of its sides or the central OK disc. State is
 * shared through the engine's attendPartisan flags and coupsJouables lists, the drawn tile in
 * Pioche, and repaints of this panel and the pile panel.
 */
package graphics;

import config.TuilesConfig;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JPanel;

import moteur.BaseMoteur;
import moteur.Joueurs;
import moteur.Moteur;
import moteur.Pioche;

import tuile.BaseTuile;
import tuile.TuileProto;
import tuile.TuileSet;

public class ZoneDessin extends JPanel {
    
    public ZoneDessin()
    {
        super();
        addMouseListener(new MouseAdapter(){
            public void mouseClicked(MouseEvent e){
                if (!InterUtil.canPlay()) return;
                int x = e.getX();
                int y = e.getY();            
                Dimension dims = getSize(new Dimension());
                // dx and dy are pixels per board unit: the panel size less one pixel, divided by
                // the cell count and by the 70 units of a cell. For a 701 pixel wide panel with 10
                // columns, dx is 700/10/70 = 1.0.
                double dx = (dims.getWidth()-1)/TuilesConfig.TaillePlateauX/70;
                double dy = (dims.getHeight()-1)/TuilesConfig.TaillePlateauY/70;
                double dxy = (dx<dy?dx:dy);
                // Dividing by dxy*70 gives the cell index; with dxy 1.0, a click at x=150 falls in
                // column 2.
                int x_plateau = (int)(x/dxy/70);
                int y_plateau = (int)(y/dxy/70);
                TuileProto t=TuileSet.tuileSet.getTuileAt(x_plateau, y_plateau);
                // Partisan choice takes priority and only counts clicks on the tile just placed.
                if (((BaseMoteur)Moteur.moteurCourant).attendUnPartisan() && t==((BaseMoteur)Moteur.moteurCourant).getDerniereTuilePosee()) {
                    // dx_tuile and dy_tuile are the click's pixel offset from the tile's top-left
                    // corner, each between 0 and 70*dxy.
                    int dx_tuile = x - (int)(((BaseMoteur)Moteur.moteurCourant).getDerniereTuilePosee().posX*70*dxy);
                    int dy_tuile = y - (int)(((BaseMoteur)Moteur.moteurCourant).getDerniereTuilePosee().posY*70*dxy);
                    // The OK disc has radius 15 units around the tile centre (35,35), hence 225 =
                    // 15 squared; it must match the disc drawn in paint. The diagonals split the
                    // rest into triangles 0 top, 1 right, 2 bottom, 3 left, the same order as
                    // attendPartisan; a click on a diagonal goes to the right or left triangle.
                    int ind=-1;
                    // clic sur le bouton OK au centre de la tuile
                    if ((dx_tuile-35*dxy)*(dx_tuile-35*dxy)+(dy_tuile-35*dxy)*(dy_tuile-35*dxy)<225*dxy*dxy) {
                        ((BaseMoteur)Moteur.moteurCourant).ajoutePartisan(-1, Joueurs.getJoueurCourant(),((BaseMoteur)Moteur.moteurCourant).getDerniereTuilePosee());
                        ZoneDessin.this.repaint();
                        // The pile panel is repainted too, since it shows the drawn tile and the
                        // partisan counts.
                        InterUtil.getZonePile().repaint();
                        return;
                    }
                    else if ((dy_tuile<=dx_tuile)&&(dx_tuile>=70*dxy-dy_tuile)) // 0->1
                        ind=1;
                    else if ((dy_tuile>=dx_tuile)&&(dx_tuile<=70*dxy-dy_tuile)) // 3->2
                        ind=3;
                    else if ((dy_tuile<dx_tuile)&&(dx_tuile<70*dxy-dy_tuile)) // 0->2
                        ind=0;
                    else if ((dy_tuile>dx_tuile)&&(dx_tuile>70*dxy-dy_tuile)) // 3->1
                        ind=2;
                    // ind is always 0 to 3 here, since the four tests above cover every point
                    // outside the disc. A true flag means a partisan may go on that side;
                    // otherwise the engine's message for that side is shown instead.
                    if (((Boolean)((BaseMoteur)Moteur.moteurCourant).attendPartisan.get(ind)).booleanValue()) {    
                        ((BaseMoteur)Moteur.moteurCourant).ajoutePartisan(ind, Joueurs.getJoueurCourant(),((BaseMoteur)Moteur.moteurCourant).getDerniereTuilePosee());
                        ZoneDessin.this.repaint();
                        InterUtil.getZonePile().repaint();
                    }
                    else InterUtil.getLabel().ajouteText(((BaseMoteur)Moteur.moteurCourant).messages[ind]);
                }
                else if (t== null&& Pioche.getTuilePiochee()!= null){
                   int found=0;
                   // coupsJouables holds one list of legal cells per rotation, and only the list
                   // for the drawn tile's current turn count is searched, so a cell is accepted
                   // only if the tile fits there as it is now rotated.
                   for (int i=0;i<((BaseMoteur)Moteur.moteurCourant).coupsJouables[((BaseTuile)Pioche.getTuilePiochee()).getnFlips()].size();i++) {
                       Point p=(Point)((BaseMoteur)Moteur.moteurCourant).coupsJouables[((BaseTuile)Pioche.getTuilePiochee()).getnFlips()].elementAt(i);
                       if (p.x==x_plateau&&p.y==y_plateau) found=1;
                   }
                   if (found==1) {
                       Moteur.moteurCourant.poseTuile(Pioche.getTuilePiochee(), x_plateau, y_plateau);
                       // One flag per side (0 top, 1 right, 2 bottom, 3 left) records whether
                       // testPartisan allows a partisan there; paint and the partisan branch read
                       // them with get(0) to get(3).
                       for (int i=0;i<4;i++) {
                           ((BaseMoteur)Moteur.moteurCourant).attendPartisan.addElement(new Boolean(((BaseMoteur)Moteur.moteurCourant).testPartisan(i, ((BaseMoteur)Moteur.moteurCourant).getDerniereTuilePosee())));
                       }
                       // With no partisans left, or no side available, the turn closes at once
                       // with -1 (no partisan); ajoutePartisan clears the flags.
                       if (Joueurs.getNPartisans(Joueurs.getJoueurCourant())==0) {
                           InterUtil.getLabel().ajouteText("Vous n'avez plus de partisans.");
                           ((BaseMoteur)Moteur.moteurCourant).ajoutePartisan(-1, Joueurs.getJoueurCourant(), ((BaseMoteur)Moteur.moteurCourant).getDerniereTuilePosee());
                       } else if (!((BaseMoteur)Moteur.moteurCourant).attendUnPartisan()) {
                           ((BaseMoteur)Moteur.moteurCourant).ajoutePartisan(-1, Joueurs.getJoueurCourant(), ((BaseMoteur)Moteur.moteurCourant).getDerniereTuilePosee());
                       } else InterUtil.getLabel().ajouteText("Tuile posee. Cliquez sur un cote de la tuile pour poser un partisan, ou sur OK pour finir votre tour."); 
                       // Clearing the drawn tile and coupsJouables ends the placing phase, because
                       // both this branch and the hint dots in paint need a drawn tile.
                       Pioche.setTuilePiochee(null);
                       ((BaseMoteur)Moteur.moteurCourant).coupsJouables=null;
                       ZoneDessin.this.repaint();
                       InterUtil.getZonePile().repaint();
                   }
               }
            }
        });
    }
    
    public void paint(Graphics g)
    {
        super.paint(g);
        Dimension dims = getSize(new Dimension());
        Graphics2D g2d = (Graphics2D)g;
        // This is the same scale as the click handler, computed in two steps (pixels per cell,
        // then per board unit), after which scale() lets everything below draw in 70-unit cells.
        double dx = (dims.getWidth()-1)/TuilesConfig.TaillePlateauX;
        double dy = (dims.getHeight()-1)/TuilesConfig.TaillePlateauY;
        double dxy = (dx<dy?dx:dy);
        dxy = dxy/70;
        g2d.scale(dxy, dxy);
        g2d.drawImage(ImageSet.imageSet.getImage(ImageSet.Fond),0,0,70*TuilesConfig.TaillePlateauX,70*TuilesConfig.TaillePlateauY,null);
        
        if(Moteur.moteurCourant != null)
        {
            // A half-transparent white wash goes over the background once an engine exists.
            g2d.setColor(new Color(1.0f, 1.0f, 1.0f, 0.5f));
            g2d.fillRect(0, 0, 70*TuilesConfig.TaillePlateauX, 70*TuilesConfig.TaillePlateauY);                
            g2d.setColor(Color.BLACK);
            if(TuileSet.tuileSet != null)
            {                
                // Tiles carrying a partisan are collected here and their partisans are drawn after
                // the whole grid, so an image reaching past its cell is not covered by a neighbour
                // drawn later.
                Vector p=new Vector();
                for (int i=0;i<TuilesConfig.TaillePlateauY;i++)
                    for (int j=0;j<TuilesConfig.TaillePlateauX;j++) {
                        // Each cell is drawn around its centre so the rotation below turns the
                        // tile in place; the matching translate at the end of the loop restores
                        // the origin for the next cell.
                        g2d.translate(70*j+35,70*i+35);
                        BaseTuile t=(BaseTuile)TuileSet.tuileSet.getTuileAt(j,i);
                        if (t!=null) {
                            int r=t.getnFlips();
                            // The tile turns a quarter turn counter-clockwise per flip, undone
                            // right after the image, so the overlay below is drawn in screen
                            // orientation to match the click handler's screen-space triangles.
                            g2d.rotate(-Math.PI*r/2);
                            g2d.drawImage(ImageSet.imageSet.getImage(ImageSet.Carte1+t.getIconID()),-35,-35,null);
                            if (t.getPartisan()!=-1)
                                p.addElement(t);
                            g2d.rotate(Math.PI*r/2);    
                            // The overlay is shown only to a human player who can act, while the
                            // engine waits for a partisan on this tile.
                            if (t==((BaseMoteur)Moteur.moteurCourant).getDerniereTuilePosee()&&((BaseMoteur)Moteur.moteurCourant).attendUnPartisan()&&!Joueurs.isOrdinateur(Joueurs.getJoueurCourant())&&InterUtil.canPlay()) {
                                g2d.setColor(Color.RED);
                                g2d.drawLine(-35,-35,35,35);
                                g2d.drawLine(-35,35,35,-35);
                                g2d.setColor(new Color(0.0f,0.0f,0.0f,.5f));    
                                
                                // The first pair of arrays traces the top triangle. Swapping the x
                                // and y arrays mirrors a triangle across the main diagonal, which
                                // gives the left triangle from the top one and the right from the
                                // bottom one; sides whose flag is false are shaded.
                                int xPoints1[]={-35,35,0};
                                int xPoints2[]={35,35,0};
                                int yPoints1[]={-35,-35,0};
                                int yPoints2[]={35,-35,0};
                                
                                //Partisan en haut
                                if (!((Boolean)((BaseMoteur)Moteur.moteurCourant).attendPartisan.get(0)).booleanValue())    
                                    g2d.fillPolygon(xPoints1,yPoints1,3);
                                //Partisan a gauche
                                if (!((Boolean)((BaseMoteur)Moteur.moteurCourant).attendPartisan.get(3)).booleanValue())    
                                    g2d.fillPolygon(yPoints1,xPoints1,3);                            
                                //Partisan en bas
                                if (!((Boolean)((BaseMoteur)Moteur.moteurCourant).attendPartisan.get(2)).booleanValue())    
                                    g2d.fillPolygon(xPoints1,xPoints2,3);
                                //Partisan a droite
                                if (!((Boolean)((BaseMoteur)Moteur.moteurCourant).attendPartisan.get(1)).booleanValue())    
                                    g2d.fillPolygon(xPoints2,xPoints1,3);          
                                g2d.setColor(Color.RED);
                                // The disc has radius 15 around the tile centre, the same disc the
                                // click handler tests.
                                g2d.fillOval(-15,-15,30,30);
                                g2d.setColor(Color.WHITE);
                                g2d.setFont(getFont().deriveFont(Font.BOLD,14));
                                g2d.drawString("OK",-10,5);
                                g2d.setColor(Color.BLACK);
                            }
                        }
                        else g2d.drawRect(-35,-35,70,70);
                        g2d.translate(-70*j-35,-70*i-35);
                    }
                if (Pioche.getTuilePiochee()!= null&&!Joueurs.isOrdinateur(Joueurs.getJoueurCourant())&&InterUtil.canPlay()) {
                    BaseTuile t=(BaseTuile)Pioche.getTuilePiochee();
                    for (int k=0;k<4;k++) {    
                        // k runs through the rotations starting one past the current one, so k==3
                        // is the tile's own turn count and its cells are drawn last, in green,
                        // over the dark red cells of the other rotations. With nFlips 2, ind goes
                        // 3, 0, 1, then 2 in green.
                        int ind=(k+t.getnFlips()+1)%4;
                        if (((BaseMoteur)Moteur.moteurCourant).coupsJouables[ind]!= null)
                        for (int i=0;i<((BaseMoteur)Moteur.moteurCourant).coupsJouables[ind].size();i++) {
                            Point pt=(Point)((BaseMoteur)Moteur.moteurCourant).coupsJouables[ind].elementAt(i);
                            int x=(int)pt.getX();
                            int y=(int)pt.getY();
                            g2d.translate(70*x+35,70*y+35);
                            g2d.setColor(new Color(.5f,0.0f,0.0f));
                            if (k==3)
                                g2d.setColor(new Color(0.0f,.5f,0.0f));
                            g2d.fillOval(-10,-10,20,20);        
                            g2d.translate(-70*x-35,-70*y-35);
                        }
                    }
                }
                // Partisans are drawn unrotated, each placed by its side number.
                for (int i=0;i<p.size();i++) {
                    int x=((BaseTuile)p.get(i)).posX;
                    int y=((BaseTuile)p.get(i)).posY;
                    g2d.translate(70*x+35,70*y+35);                    
                    BaseTuile t=(BaseTuile)TuileSet.tuileSet.getTuileAt(x,y);
                    int decalX=0;
                    int decalY=0;
                    // The offsets put the 35-unit image toward side 0 top, 1 right, 2 bottom or 3
                    // left of the centre, and each reaches 10 units past its cell edge; the top
                    // one, for instance, spans -45 to -10 against the edge at -35.
                    switch(t.getPartisan()) {
                        case 0:    
                            decalX=-16;
                            decalY=-45;
                            break;
                        case 1:
                            decalX=10;
                            decalY=-17;    
                            break;
                        case 2:    
                            decalX=-16;
                            decalY=10;
                            break;
                        case 3:    
                            decalX=-45;
                            decalY=-17;
                            break;
                    }
                    g2d.drawImage(Joueurs.getPartisanImage(t.getJoueurPartisan()),decalX,decalY,35,35,null);    
                    g2d.translate(-70*x-35,-70*y-35);    
                }
            }
        }
    }

}
