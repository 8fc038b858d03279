package moteur;

/**
 * un joueur de la partie : son nom, son score, ses partisans restants
 * et s'il est joue par l'ordinateur.
 */
public class Joueur
	{
		private String nom;
		private int score=0;
		private int nPartisans=7;
		private boolean ordinateur;

		public Joueur(String nom, boolean ordinateur)
			{
				this.nom = nom;
				this.ordinateur = ordinateur;
			}
		public String getName()
			{
				return nom;
			}
		public int getScore()
			{
				return score;
			}
		public void setScore(int score)
			{
				this.score = score;
			}
		public int getNPartisans()
			{
				return nPartisans;
			}
		public void setNPartisans(int nPartisans)
			{
				this.nPartisans = nPartisans;
			}
		public boolean isOrdinateur()
			{
				return ordinateur;
			}
	}
