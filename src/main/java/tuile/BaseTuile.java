/*
 * Models one square board tile whose four sides each carry a type letter and whose six boolean
 * links say which pairs of sides are joined inside it, with a quarter-turn count applied on every
 * read so a rotation never rewrites the stored pattern. The constructor fills sides and links from
 * an id; getType and getLiens give the rotated view. prochainCoteRoute turns an entry side into an
 * exit side, and tuileSuivante turns a side into the neighbouring tile, looked up by grid position
 * in TuileSet.tuileSet. The road walkers chain those two calls tile by tile to tell whether a road
 * ends at both ends and which tiles hold a partisan on it, while testVille and listeTuilesVille
 * spread recursively through linked sides to collect a connected area and tell whether it is
 * closed. All neighbour lookups depend on posX and posY having been set before any walk.
 */
package tuile;

import java.util.Vector;

public class BaseTuile implements TuileProto {

	/**
	 * Side indices A-D are the unrotated north, east, south and west, and share the values 0-3 of
	 * Nord..Ouest, which is why Cotes can be indexed by either set.
	 */
	private static final int CoteA = 0, CoteB = 1, CoteC = 2, CoteD = 3;
	/**
	 * Positions in liens, each naming a pair of sides joined inside the tile: the first four join
	 * adjacent sides, the last two join opposite sides.
	 */
	private static final int LienHautDroite = 0, LienDroiteBas = 1, LienBasGauche = 2, LienGaucheHaut = 3,
			LienGaucheDroite = 4, LienHautBas = 5;

	/**
	 * Nothing (-1) marks "no side": prochainCoteRoute returns it when a road has no exit, and
	 * coteOppose passes it through unchanged.
	 */
	public static final int Nord = 0, Est = 1, Sud = 2, Ouest = 3, Nothing = -1;

	/**
	 * Quarter turns applied, kept in 0..3 by the tourne methods; Cotes and liens stay in their
	 * built orientation, so every read must apply this count.
	 */
	private int nflips = 0;
	private int iconID;
	private char Cotes[];

	/**
	 * Side on which a partisan stands, in the same 0..3 numbering; -1 means none and equals
	 * Nothing, which the walkers take care never to match.
	 */
	private int partisan = -1;

	private int joueurPartisan;

	public int posX; // A initialiser si besoin de connaître sa position
	public int posY;
	private boolean bouclier = false;

	/**
	 * Links in built orientation, indexed by the Lien constants; read them through getLiens to get
	 * the current orientation.
	 */
	private boolean liens[];

	/**
	 * Example: with nflips 1, asking for Nord (0) returns Cotes[1], the side built as east, so
	 * each turn brings the next side round to north.
	 */
	public char getType(int cote) {
		return Cotes[(nflips + cote) % 4];
	}

	public int getPartisan() {
		return partisan;
	}

	/**
	 * The walkers compare this value with side numbers 0..3, so -1 is the value that leaves the
	 * tile out.
	 */
	public void setPartisan(int newPartisan) {
		partisan = newPartisan;
	}

	public int getJoueurPartisan() {
		return joueurPartisan;
	}

	public void setJoueurPartisan(int newJoueur) {
		joueurPartisan = newJoueur;
	}

	public boolean getBouclier() {
		return bouclier;
	}

	public void tourne90() {
		// Wraps at 4, so four calls bring the tile back to nflips 0.
		nflips = (nflips + 1) % 4;
	}

	public void tourne180() {
		nflips = (nflips + 2) % 4;
	}

	/**
	 * Same result as three calls to tourne90.
	 */
	public void tourne270() {
		nflips = (nflips + 3) % 4;
	}

	public int getIconID() {
		return iconID;
	}

	public int getnFlips() {
		return nflips;
	}

	/**
	 * Remaps each link by the shift getType uses: with nflips 1 the built east side is now north,
	 * so the north-east link takes the old east-south value, and the two straight links swap on
	 * odd turns and stay put on even ones.
	 */
	public boolean[] getLiens() {
		// Repere les liens de la tuile en fonction de tous ses changements
		// d'orientation

		boolean newliens[] = new boolean[6];
		switch (nflips) {
		case 0:
			// With no turn the stored array itself is returned, not a copy, so writing into the
			// result changes the tile.
			newliens = liens;
			break;
		case 1:
			newliens[LienHautDroite] = liens[LienDroiteBas];
			newliens[LienDroiteBas] = liens[LienBasGauche];
			newliens[LienBasGauche] = liens[LienGaucheHaut];
			newliens[LienGaucheHaut] = liens[LienHautDroite];
			newliens[LienGaucheDroite] = liens[LienHautBas];
			newliens[LienHautBas] = liens[LienGaucheDroite];
			break;
		case 2:
			newliens[LienHautDroite] = liens[LienBasGauche];
			newliens[LienDroiteBas] = liens[LienGaucheHaut];
			newliens[LienBasGauche] = liens[LienHautDroite];
			newliens[LienGaucheHaut] = liens[LienDroiteBas];
			newliens[LienGaucheDroite] = liens[LienGaucheDroite];
			newliens[LienHautBas] = liens[LienHautBas];
			break;
		case 3:
			newliens[LienHautDroite] = liens[LienGaucheHaut];
			newliens[LienDroiteBas] = liens[LienHautDroite];
			newliens[LienBasGauche] = liens[LienDroiteBas];
			newliens[LienGaucheHaut] = liens[LienBasGauche];
			newliens[LienGaucheDroite] = liens[LienHautBas];
			newliens[LienHautBas] = liens[LienGaucheDroite];
			break;
		}
		return newliens;
	}

	/**
	 * Example: Est (1) gives (1+2)%4 = 3, Ouest. Nothing is tested first because (-1+2)%4 would
	 * give 1.
	 */
	public static int coteOppose(int cote) {
		if (cote == Nothing)
			return Nothing;
		else
			return (cote + 2) % 4;
	}

	/**
	 * Given the side a road enters by, returns the first linked side found in the fixed order of
	 * its case; the entry side itself is never returned, and Nothing comes back when no link
	 * touches that side. Example: entering by Nord with only the north-east link set yields Est.
	 */
	public int prochainCoteRoute(int cote) {
		boolean liens[] = getLiens();
		switch (cote) {
		case Nord:
			if (liens[LienHautDroite])
				return Est;
			if (liens[LienHautBas])
				return Sud;
			if (liens[LienGaucheHaut])
				return Ouest;
			break;
		case Est:
			if (liens[LienHautDroite])
				return Nord;
			if (liens[LienGaucheDroite])
				return Ouest;
			if (liens[LienDroiteBas])
				return Sud;
			break;
		case Sud:
			if (liens[LienDroiteBas])
				return Est;
			if (liens[LienHautBas])
				return Nord;
			if (liens[LienBasGauche])
				return Ouest;
			break;
		case Ouest:
			if (liens[LienGaucheHaut])
				return Nord;
			if (liens[LienGaucheDroite])
				return Est;
			if (liens[LienBasGauche])
				return Sud;
			break;
		}
		return Nothing;
	}

	/**
	 * Nord decreases y and Sud increases it, so y grows downward. Nothing yields null, and the
	 * walkers treat any null result as an open edge.
	 */
	public BaseTuile tuileSuivante(int cote) {
		int newx = posX, newy = posY;
		switch (cote) {
		case Nord:
			newy--;
			break;
		case Sud:
			newy++;
			break;
		case Est:
			newx++;
			break;
		case Ouest:
			newx--;
			break;
		case Nothing:
			return null;
		}
		return (BaseTuile) TuileSet.tuileSet.getTuileAt(newx, newy);
	}

	/**
	 * A road crossing side cote runs two ways: the helper follows it through this tile away from
	 * cote, and the neighbour across cote follows it from its facing side the other way. Both
	 * walks must end; with no neighbour the result is false.
	 */
	public boolean testRouteFinie(int cote) {
		boolean resultat1 = testRouteFinie_aux(cote);
		BaseTuile tuilesuivante = tuileSuivante(cote);
		int coteopp = coteOppose(cote);
		boolean suiviOk = false;
		if (tuilesuivante != null)
			suiviOk = tuilesuivante.testRouteFinie_aux(coteopp);
		return resultat1 && suiviOk;
	}

	/**
	 * Enters a tile by cote, takes the exit from prochainCoteRoute, moves to the neighbour across
	 * it and re-enters by the opposite side. Ends true when a tile has no exit or the walk comes
	 * back to the start tile, false as soon as a neighbour is missing.
	 */
	private boolean testRouteFinie_aux(int cote) {
		BaseTuile depart = this;
		BaseTuile courante = this;
		while (true) {
			if (courante == null) {
				return false; // Route incomplète dans les deux sens
			}

			int prochainCote = courante.prochainCoteRoute(cote);
			BaseTuile suivante;
			suivante = courante.tuileSuivante(prochainCote);
			// Tested after tuileSuivante, which gives null for Nothing, so that null is never
			// followed.
			if (prochainCote == Nothing) {
				return true;
			} else if (depart == suivante) {
				// On a refait un tour complet, route finie sur la tuile
				return true;
			} else {
				courante = suivante;
				cote = coteOppose(prochainCote);
			}
		}
	}

	/**
	 * Returns the tiles holding a partisan on the road, then one Integer as the last element: the
	 * number of tiles walked. When the road is not a loop, the part beyond cote is walked from the
	 * neighbour and merged; walks of 2 and 3 tiles give a final 5.
	 */
	public Vector testPartisansSurRoute(int cote) {
		Vector partisans;
		// One-element array so the helper can report a closed loop back to this method.
		boolean[] fini = { false };
		partisans = testPartisansSurRoute_aux(cote, fini);
		BaseTuile tuilesuivante = tuileSuivante(cote);

		// A closed loop has already covered every tile of the road, so the second walk is skipped.
		if (fini[0] == false && tuilesuivante != null) {
			int coteopp = coteOppose(cote);
			Vector partisansSuivants = tuilesuivante.testPartisansSurRoute_aux(coteopp, fini);

			Integer total = new Integer(((Integer) partisans.lastElement()).intValue()
					+ ((Integer) partisansSuivants.lastElement()).intValue());

			// Both counts are removed before merging so a single Integer ends up last.
			partisans.remove(partisans.size() - 1);
			partisansSuivants.remove(partisansSuivants.size() - 1);

			// motif : fusion de deux vector sans doublons
			for (int k = 0; k < partisansSuivants.size(); k++) {
				// BaseTuile declares no equals, so indexOf matches only the same tile object.
				if (partisans.indexOf(partisansSuivants.get(k)) == -1)
					partisans.addElement(partisansSuivants.get(k));
			}
			partisans.addElement(total);
		}
		return partisans;
	}

	/**
	 * Each step counts one tile and records it if its partisan sits on the entry or the exit side;
	 * the walk stops at an open edge, at a tile with no exit, or on returning to the start.
	 */
	private Vector testPartisansSurRoute_aux(int cote, boolean[] fini) {
		BaseTuile courante = this;

		BaseTuile depart = courante;
		Vector partisans = new Vector();
		int longueur = 0;

		while (courante != null && cote != Nothing) {
			longueur++;

			// Inside the loop cote is never Nothing, so a tile whose partisan is -1 cannot match
			// here.
			if (cote == courante.partisan) {
				partisans.addElement(courante);
			}

			int prochainCote = courante.prochainCoteRoute(cote);

			// The explicit Nothing test is needed because an absent partisan is also -1 and would
			// otherwise match a missing exit.
			if (prochainCote == courante.partisan && prochainCote != Nothing) {
				partisans.addElement(courante);
			}

			courante = courante.tuileSuivante(prochainCote);
			cote = coteOppose(prochainCote);

			// A loop brings the walk back to the start; stopping here keeps the length from
			// growing forever, and fini tells the caller not to walk it again from the neighbour.
			if (courante == depart) {
				fini[0] = true;
				break;
			}
		}

		// Appended last so callers can read the count with lastElement.
		partisans.addElement(new Integer(longueur));
		return partisans;
	}

	/**
	 * visitees starts with this tile as a marker at index 0; testVille empties the vector when the
	 * area reaches an empty cell, so a non-empty vector afterwards means the area is closed.
	 */
	public boolean testVilleFinie(int cote) {
		Vector visitees = new Vector();
		visitees.add(this);
		testVille(this, visitees, new Vector(), cote, true);
		return !visitees.isEmpty();
	}

	/**
	 * With ferme false, open edges are skipped instead of stopping the walk, so partisans covers
	 * the whole reachable area.
	 */
	public Vector testPartisansSurVille(int cote) {
		Vector visitees = new Vector();
		Vector partisans = new Vector();
		visitees.add(this);
		testVille(this, visitees, partisans, cote, false);
		return partisans;
	}

	/**
	 * Removing the marker at index 0 leaves the tiles in visit order, the start tile first, since
	 * testVille still adds it at index 1.
	 */
	public Vector listeTuilesVilles(int cote) {
		Vector visitees = new Vector();
		Vector partisans = new Vector();
		visitees.add(this);
		testVille(this, visitees, partisans, cote, false);
		visitees.remove(0);
		return visitees;
	}


	/**
	 * Depth-first spread: adds the tile, checks its partisan against the entry side, crosses into
	 * the neighbour across that side, then for each link touching the entry side checks the
	 * partisan on the linked side and crosses there. Each tile is expanded once, from the side it
	 * was first reached by. With ferme true a missing neighbour clears visitees, and the emptiness
	 * test at the top then ends every pending call.
	 */
	private static void testVille(BaseTuile tuile, Vector visitees, Vector partisans, int coteOrigine, boolean ferme) {

		if (visitees.isEmpty())
			return;
		else if (visitees.indexOf(tuile, 1) != -1)
			return;
		else {
			visitees.add(tuile);

			if (tuile.getPartisan() == coteOrigine)
				partisans.add(tuile);

			BaseTuile tuileSuivante = tuile.tuileSuivante(coteOrigine);

			// With ferme false a missing neighbour is skipped and the links below are still
			// followed.
			if (tuileSuivante == null) {
				if (ferme) {
					visitees.clear();
					return;
				}
			} else if (visitees.indexOf(tuileSuivante) == -1)
				testVille(tuileSuivante, visitees, partisans, coteOppose(coteOrigine), ferme);

			boolean[] liens = tuile.getLiens();

			// The three blocks of each case repeat one step for the three sides that can link to
			// the entry side; the neighbour is entered by the opposite side, e.g. leaving by Est
			// enters by Ouest.
			switch (coteOrigine) {
			case Nord:
				if (liens[LienHautDroite]) {
					if (tuile.getPartisan() == Est)
						partisans.add(tuile);
					tuileSuivante = tuile.tuileSuivante(Est);
					if (tuileSuivante == null) {
						if (ferme) {
							visitees.clear();
							return;
						}
					} else
						testVille(tuileSuivante, visitees, partisans, Ouest, ferme);
				}
				if (liens[LienGaucheHaut]) {
					if (tuile.getPartisan() == Ouest)
						partisans.add(tuile);
					tuileSuivante = tuile.tuileSuivante(Ouest);
					if (tuileSuivante == null) {
						if (ferme) {
							visitees.clear();
							return;
						}
					} else
						testVille(tuileSuivante, visitees, partisans, Est, ferme);
				}
				if (liens[LienHautBas]) {
					if (tuile.getPartisan() == Sud)
						partisans.add(tuile);
					tuileSuivante = tuile.tuileSuivante(Sud);
					if (tuileSuivante == null) {
						if (ferme) {
							visitees.clear();
							return;
						}
					} else
						testVille(tuileSuivante, visitees, partisans, Nord, ferme);
				}
				break;
			case Est:
				if (liens[LienHautDroite]) {
					if (tuile.getPartisan() == Nord)
						partisans.add(tuile);
					tuileSuivante = tuile.tuileSuivante(Nord);
					if (tuileSuivante == null) {
						if (ferme) {
							visitees.clear();
							return;
						}
					} else
						testVille(tuileSuivante, visitees, partisans, Sud, ferme);
				}
				if (liens[LienDroiteBas]) {
					if (tuile.getPartisan() == Sud)
						partisans.add(tuile);
					tuileSuivante = tuile.tuileSuivante(Sud);
					if (tuileSuivante == null) {
						if (ferme) {
							visitees.clear();
							return;
						}
					} else
						testVille(tuileSuivante, visitees, partisans, Nord, ferme);
				}
				if (liens[LienGaucheDroite]) {
					if (tuile.getPartisan() == Ouest)
						partisans.add(tuile);
					tuileSuivante = tuile.tuileSuivante(Ouest);
					if (tuileSuivante == null) {
						if (ferme) {
							visitees.clear();
							return;
						}
					} else
						testVille(tuileSuivante, visitees, partisans, Est, ferme);
				}
				break;
			case Sud:
				if (liens[LienDroiteBas]) {
					if (tuile.getPartisan() == Est)
						partisans.add(tuile);
					tuileSuivante = tuile.tuileSuivante(Est);
					if (tuileSuivante == null) {
						if (ferme) {
							visitees.clear();
							return;
						}
					} else
						testVille(tuileSuivante, visitees, partisans, Ouest, ferme);
				}
				if (liens[LienBasGauche]) {
					if (tuile.getPartisan() == Ouest)
						partisans.add(tuile);
					tuileSuivante = tuile.tuileSuivante(Ouest);
					if (tuileSuivante == null) {
						if (ferme) {
							visitees.clear();
							return;
						}
					} else
						testVille(tuileSuivante, visitees, partisans, Est, ferme);
				}
				if (liens[LienHautBas]) {
					if (tuile.getPartisan() == Nord)
						partisans.add(tuile);
					tuileSuivante = tuile.tuileSuivante(Nord);
					if (tuileSuivante == null) {
						if (ferme) {
							visitees.clear();
							return;
						}
					} else
						testVille(tuileSuivante, visitees, partisans, Sud, ferme);
				}
				break;
			case Ouest:
				if (liens[LienGaucheHaut]) {
					if (tuile.getPartisan() == Nord)
						partisans.add(tuile);
					tuileSuivante = tuile.tuileSuivante(Nord);
					if (tuileSuivante == null) {
						if (ferme) {
							visitees.clear();
							return;
						}
					} else
						testVille(tuileSuivante, visitees, partisans, Sud, ferme);
				}
				if (liens[LienBasGauche]) {
					if (tuile.getPartisan() == Sud)
						partisans.add(tuile);
					tuileSuivante = tuile.tuileSuivante(Sud);
					if (tuileSuivante == null) {
						if (ferme) {
							visitees.clear();
							return;
						}
					} else
						testVille(tuileSuivante, visitees, partisans, Nord, ferme);
				}
				if (liens[LienGaucheDroite]) {
					if (tuile.getPartisan() == Est)
						partisans.add(tuile);
					tuileSuivante = tuile.tuileSuivante(Est);
					if (tuileSuivante == null) {
						if (ferme) {
							visitees.clear();
							return;
						}
					} else
						testVille(tuileSuivante, visitees, partisans, Ouest, ferme);
				}
				break;
			}
		}
	}

	/**
	 * Returns false at once if this side's type is not 'V'; otherwise adds this tile and visits
	 * the neighbours across cote and across each side linked to it. The result is true only when
	 * every one of those neighbours exists and itself returns true; a tile already in visitees
	 * returns true, which ends loops.
	 */
	public boolean listeTuilesVille(Vector visitees, int cote) {
		if (getType(cote) != 'V')
			return false;

		if (visitees.indexOf(this) != -1)
			return true;// tuile déjà visitée/traitée

		visitees.add(this);

		boolean liens[] = getLiens();

		boolean resultat = false; // pas de suivante
		// Pour commencer, traitement dans la longueur
		int cote1 = Nothing, cote2 = Nothing, cote3 = Nothing;
		// A side left at Nothing has no link to cote and is skipped below.
		switch (cote) {
		case Nord:
			if (liens[LienHautDroite])
				cote1 = Est;
			if (liens[LienHautBas])
				cote2 = Sud;
			if (liens[LienGaucheHaut])
				cote3 = Ouest;
			break;
		case Est:
			if (liens[LienHautDroite])
				cote1 = Nord;
			if (liens[LienDroiteBas])
				cote2 = Sud;
			if (liens[LienGaucheDroite])
				cote3 = Ouest;
			break;
		case Sud:
			if (liens[LienDroiteBas])
				cote1 = Est;
			if (liens[LienBasGauche])
				cote2 = Ouest;
			if (liens[LienHautBas])
				cote3 = Nord;
			break;
		case Ouest:
			if (liens[LienBasGauche])
				cote1 = Sud;
			if (liens[LienGaucheHaut])
				cote2 = Nord;
			if (liens[LienGaucheDroite])
				cote3 = Est;
			break;
		}

		// Ensuite on récupère la liste de la tuile à parcourir
		if (tuileSuivante(cote) != null)
			resultat = tuileSuivante(cote).listeTuilesVille(visitees, BaseTuile.coteOppose(cote));

		// The recursive call stands before && resultat so it still runs, and still collects tiles,
		// after an earlier false; a missing neighbour gives false without a call. Example: with no
		// neighbour across cote, resultat starts false and stays false whatever the other sides
		// return.
		if (cote1 != Nothing)
			resultat = tuileSuivante(cote1) != null && tuileSuivante(cote1).listeTuilesVille(visitees, BaseTuile.coteOppose(cote1)) && resultat;
		if (cote2 != Nothing)
			resultat = tuileSuivante(cote2) != null && tuileSuivante(cote2).listeTuilesVille(visitees, BaseTuile.coteOppose(cote2)) && resultat;
		if (cote3 != Nothing)
			resultat = tuileSuivante(cote3) != null && tuileSuivante(cote3).listeTuilesVille(visitees, BaseTuile.coteOppose(cote3)) && resultat;

		return resultat;
	}

	/**
	 * Indices follow CoteA..CoteD, north to west; any other value, including Nothing, gives
	 * "erreur".
	 */
	public static String nomCote(int side) {
		// Nom des côtés vus plus haut
		String nomCote;
		switch (side) {
		case CoteA:
			nomCote = " au nord ";
			break;
		case CoteB:
			nomCote = " a l'est ";
			break;
		case CoteC:
			nomCote = " au sud ";
			break;
		case CoteD:
			nomCote = " a l'ouest ";
			break;
		default:
			nomCote = "erreur";
			break;
		}
		return nomCote;
	}

	public BaseTuile(int idvalue) {

		Cotes = new char[4]; // Cotes possibles sont V C R

		iconID = idvalue;

		liens = new boolean[6];

		joueurPartisan = 0;

		// initialisation de ce qui a été défini au-dessus
		switch (idvalue) {
		case 0: // tuileSpeciale
			Cotes[CoteA] = Cotes[CoteB] = Cotes[CoteC] = Cotes[CoteD] = 'V';
			liens[LienHautDroite] = true;
			liens[LienDroiteBas] = true;
			liens[LienBasGauche] = true;
			liens[LienGaucheHaut] = true;
			liens[LienGaucheDroite] = true;
			liens[LienHautBas] = true;
			// bouclier is set only for some ids and is read only through getBouclier.
			bouclier = true;
			break;
		case 1: // vi2d
			Cotes[CoteA] = Cotes[CoteB] = Cotes[CoteD] = 'V';
			Cotes[CoteC] = 'C';
			liens[LienHautDroite] = true;
			liens[LienDroiteBas] = false;
			liens[LienBasGauche] = false;
			liens[LienGaucheHaut] = true;
			liens[LienGaucheDroite] = true;
			liens[LienHautBas] = false;
			break;
		case 2: // vi2d_bouclier
			Cotes[CoteA] = Cotes[CoteB] = Cotes[CoteD] = 'V';
			Cotes[CoteC] = 'C';
			liens[LienHautDroite] = true;
			liens[LienDroiteBas] = false;
			liens[LienBasGauche] = false;
			liens[LienGaucheHaut] = true;
			liens[LienGaucheDroite] = true;
			liens[LienHautBas] = false;
			bouclier = true;
			break;
		case 3: // viR2d
			Cotes[CoteA] = Cotes[CoteB] = Cotes[CoteD] = 'V';
			Cotes[CoteC] = 'R';
			liens[LienHautDroite] = true;
			liens[LienDroiteBas] = false;
			liens[LienBasGauche] = false;
			liens[LienGaucheHaut] = true;
			liens[LienGaucheDroite] = true;
			liens[LienHautBas] = false;
			break;
		case 4:// viR2d_bouclier
			Cotes[CoteA] = Cotes[CoteB] = Cotes[CoteD] = 'V';
			Cotes[CoteC] = 'R';
			liens[LienHautDroite] = true;
			liens[LienDroiteBas] = false;
			liens[LienBasGauche] = false;
			liens[LienGaucheHaut] = true;
			liens[LienGaucheDroite] = true;
			liens[LienHautBas] = false;
			bouclier = true;
			break;

		case 5: // ci33d
			Cotes[CoteA] = Cotes[CoteD] = 'V';
			Cotes[CoteC] = Cotes[CoteB] = 'C';
			liens[LienHautDroite] = false;
			liens[LienDroiteBas] = true;
			liens[LienBasGauche] = false;
			liens[LienGaucheHaut] = true;
			liens[LienGaucheDroite] = false;
			liens[LienHautBas] = false;
			break;

		case 6: // ci33d_bouclier
			Cotes[CoteA] = Cotes[CoteD] = 'V';
			Cotes[CoteC] = Cotes[CoteB] = 'C';
			liens[LienHautDroite] = false;
			liens[LienDroiteBas] = true;
			liens[LienBasGauche] = false;
			liens[LienGaucheHaut] = true;
			liens[LienGaucheDroite] = false;
			liens[LienHautBas] = false;
			bouclier = true;
			break;

		case 7: // ci1d
			Cotes[CoteA] = Cotes[CoteB] = 'V';
			Cotes[CoteC] = Cotes[CoteD] = 'C';
			liens[LienHautDroite] = false;
			liens[LienDroiteBas] = false;
			liens[LienBasGauche] = true;
			liens[LienGaucheHaut] = false;
			liens[LienGaucheDroite] = false;
			liens[LienHautBas] = false;
			break;

		case 8: // ucR333d
			Cotes[CoteA] = Cotes[CoteD] = 'V';
			Cotes[CoteC] = Cotes[CoteB] = 'R';
			liens[LienHautDroite] = false;
			liens[LienDroiteBas] = true;
			liens[LienBasGauche] = false;
			liens[LienGaucheHaut] = true;
			liens[LienGaucheDroite] = false;
			liens[LienHautBas] = false;
			break;

		case 9: // ucR333d_bouclier
			Cotes[CoteA] = Cotes[CoteD] = 'V';
			Cotes[CoteC] = Cotes[CoteB] = 'R';
			liens[LienHautDroite] = false;
			liens[LienDroiteBas] = true;
			liens[LienBasGauche] = false;
			liens[LienGaucheHaut] = true;
			liens[LienGaucheDroite] = false;
			liens[LienHautBas] = false;
			bouclier = true;
			break;

		case 10: // ura1d
			Cotes[CoteB] = Cotes[CoteD] = 'V';
			Cotes[CoteA] = Cotes[CoteC] = 'C';
			liens[LienHautDroite] = false;
			liens[LienDroiteBas] = false;
			liens[LienBasGauche] = false;
			liens[LienGaucheHaut] = false;
			liens[LienGaucheDroite] = false;
			liens[LienHautBas] = true;
			break;

		case 11: // ura1d_bouclier
			Cotes[CoteB] = Cotes[CoteD] = 'V';
			Cotes[CoteA] = Cotes[CoteC] = 'C';
			liens[LienHautDroite] = false;
			liens[LienDroiteBas] = false;
			liens[LienBasGauche] = false;
			liens[LienGaucheHaut] = false;
			liens[LienGaucheDroite] = true;
			liens[LienHautBas] = false;
			bouclier = true;
			break;

		case 12: // uc2d
			Cotes[CoteA] = Cotes[CoteC] = 'C';
			Cotes[CoteB] = Cotes[CoteD] = 'V';
			liens[LienHautDroite] = false;
			liens[LienDroiteBas] = false;
			liens[LienBasGauche] = false;
			liens[LienGaucheHaut] = false;
			liens[LienGaucheDroite] = true;
			liens[LienHautBas] = false;
			break;

		case 13: // vi3d
			Cotes[CoteA] = 'V';
			Cotes[CoteB] = Cotes[CoteD] = Cotes[CoteC] = 'C';
			liens[LienHautDroite] = false;
			liens[LienDroiteBas] = true;
			liens[LienBasGauche] = true;
			liens[LienGaucheHaut] = false;
			liens[LienGaucheDroite] = true;
			liens[LienHautBas] = false;
			break;

		case 14: // u3d
			Cotes[CoteA] = 'V';
			Cotes[CoteB] = Cotes[CoteD] = Cotes[CoteC] = 'R';
			liens[LienHautDroite] = false;
			liens[LienDroiteBas] = false;
			liens[LienBasGauche] = false;
			liens[LienGaucheHaut] = false;
			liens[LienGaucheDroite] = false;
			liens[LienHautBas] = false;
			break;

		case 15: // vi_Rc
			Cotes[CoteA] = 'V';
			Cotes[CoteB] = Cotes[CoteC] = 'R';
			Cotes[CoteD] = 'C';
			liens[LienHautDroite] = false;
			liens[LienDroiteBas] = true;
			liens[LienBasGauche] = false;
			liens[LienGaucheHaut] = false;
			liens[LienGaucheDroite] = false;
			liens[LienHautBas] = false;
			break;

		case 16: // vi_cR
			Cotes[CoteA] = 'V';
			Cotes[CoteD] = Cotes[CoteC] = 'R';
			Cotes[CoteB] = 'C';
			liens[LienHautDroite] = false;
			liens[LienDroiteBas] = false;
			liens[LienBasGauche] = true;
			liens[LienGaucheHaut] = false;
			liens[LienGaucheDroite] = false;
			liens[LienHautBas] = false;
			break;

		case 17: // vi_cR
			Cotes[CoteA] = 'V';
			Cotes[CoteD] = Cotes[CoteB] = 'R';
			Cotes[CoteC] = 'C';

			liens[LienHautDroite] = false;
			liens[LienDroiteBas] = false;
			liens[LienBasGauche] = false;
			liens[LienGaucheHaut] = false;
			liens[LienGaucheDroite] = true;
			liens[LienHautBas] = false;
			break;

		case 18: // ur3d
			Cotes[CoteA] = Cotes[CoteD] = Cotes[CoteB] = Cotes[CoteC] = 'R';
			liens[LienHautDroite] = false;
			liens[LienDroiteBas] = false;
			liens[LienBasGauche] = false;
			liens[LienGaucheHaut] = false;
			liens[LienGaucheDroite] = false;
			liens[LienHautBas] = false;
			break;

		case 19: // uc3r
			Cotes[CoteA] = 'C';
			Cotes[CoteB] = Cotes[CoteC] = Cotes[CoteD] = 'R';
			liens[LienHautDroite] = false;
			liens[LienDroiteBas] = false;
			liens[LienBasGauche] = false;
			liens[LienGaucheHaut] = false;
			liens[LienGaucheDroite] = false;
			liens[LienHautBas] = false;
			break;

		case 20: // ur_cc
			Cotes[CoteA] = Cotes[CoteC] = 'R';
			Cotes[CoteB] = Cotes[CoteD] = 'C';
			liens[LienHautDroite] = false;
			liens[LienDroiteBas] = false;
			liens[LienBasGauche] = false;
			liens[LienGaucheHaut] = false;
			liens[LienGaucheDroite] = false;
			liens[LienHautBas] = true;
			break;

		case 21: // uc_Rr
			Cotes[CoteA] = Cotes[CoteB] = 'C';
			Cotes[CoteC] = Cotes[CoteD] = 'R';
			liens[LienHautDroite] = true;
			liens[LienDroiteBas] = false;
			liens[LienBasGauche] = true;
			liens[LienGaucheHaut] = false;
			liens[LienGaucheDroite] = false;
			liens[LienHautBas] = false;
			break;
		}
	}
}
