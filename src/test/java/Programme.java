import graphics.InterUtil;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Demarre le programme comme main une seule fois par JVM, et clique comme la souris.
 */
class Programme {
    static void demarre() {
        if (InterUtil.getLabel() == null)
            main.main(new String[0]);
    }

    static void clic(Component c, int x, int y) {
        MouseEvent e = new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false);
        for (MouseListener l : c.getMouseListeners())
            l.mouseClicked(e);
    }

    /** attend que le label ait affiche tous ses messages et rend ceux qu'il a montres */
    static List<String> attendLabel() throws InterruptedException {
        List<String> vus = new ArrayList<String>();
        for (int i = 0; i < 3000 && !(InterUtil.getLabel().estPret() && vus.contains(InterUtil.getLabel().getText())); i++) {
            if (!vus.contains(InterUtil.getLabel().getText()))
                vus.add(InterUtil.getLabel().getText());
            Thread.sleep(10);
        }
        return vus;
    }
}
