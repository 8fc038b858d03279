package moteur;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * filtre du selecteur de fichiers : les dossiers et les sauvegardes (.sav)
 */
public class FiltreSauvegarde extends FileFilter
	{
		public boolean accept(File f)
			{
				return f.isDirectory() || f.getName().endsWith(".sav");
			}
		public String getDescription()
			{
				return "Sauvegardes de partie (*.sav)";
			}
	}
