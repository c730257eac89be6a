# One plugin id a line
de.zenvarix.cs.isf.pacMen.basis
de.zenvarix.cs.isf.pacMen.levelEditor
de.zenvarix.cs.isf.pacMen.powerUps
