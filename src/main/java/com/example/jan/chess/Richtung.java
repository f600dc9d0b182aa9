package com.example.jan.chess;

// Vektor bestehend aus einer Liste von X-Y Tupeln

public class Richtung extends List <Tupel>
{

}
