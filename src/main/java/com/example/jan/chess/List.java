package com.example.jan.chess;

/**
 * Linked list with a current position: toFirst and next move it, hasAccess tells whether it
 * stands on an element, getContent returns that element.
 */
public class List<T> {
    private class Knoten {
        T inhalt;
        Knoten naechster;
    }

    private Knoten erster, letzter, aktuell;

    /**
     * On an empty list letzter is still null, so the first node becomes erster; later ones are
     * linked after letzter.
     */
    public void append(T inhalt) {
        Knoten neu = new Knoten();
        neu.inhalt = inhalt;
        if (erster == null) {
            erster = neu;
        } else {
            letzter.naechster = neu;
        }
        letzter = neu;
    }

    public void toFirst() {
        aktuell = erster;
    }

    /**
     * At the end aktuell becomes null and then stays there.
     */
    public void next() {
        if (aktuell != null)
            aktuell = aktuell.naechster;
    }

    public boolean hasAccess() {
        return aktuell != null;
    }

    public T getContent() {
        return aktuell == null ? null : aktuell.inhalt;
    }
}
