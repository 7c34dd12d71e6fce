package com.almedex.thoughts;

/*
 * A favourite vibe of the user, as it is kept in our SQLite Database.
 */
public class Quote {
	/**
	 * Row id in the quotes table; deleteQuote removes one favourite by it.
	 */
	private long id;
	private String quote;

	public Quote(long id, String quote) {
		this.id = id;
		this.quote = quote;
	}

	public long getId() {
		return id;
	}

	public String getQuote() {
		return quote;
	}

	/*
	 * The list of favourites shows each vibe by its text.
	 */
	@Override
	public String toString() {
		return quote;
	}
}
