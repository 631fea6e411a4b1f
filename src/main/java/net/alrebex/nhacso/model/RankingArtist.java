/*
 * Declares an empty model class with no fields or methods.
 */
package net.alrebex.nhacso.model;

public class RankingArtist {
}
