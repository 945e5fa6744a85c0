// Part of the stand-in for the app's chat server (see ChatServer): the small store of Bible
// passages (King James Version) that PreachServlet answers from and the reading-plan feed lists.
package server;

class Passages {

	/** book, chapter, section, text */
	static final String[][] ALL = {
		{ "Genesis", "1", "1", "In the beginning God created the heaven and the earth." },
		{ "Psalms", "23", "1", "The LORD is my shepherd; I shall not want." },
		{ "Proverbs", "3", "5", "Trust in the LORD with all thine heart; and lean not unto thine own understanding." },
		{ "Matthew", "5", "9", "Blessed are the peacemakers: for they shall be called the children of God." },
		{ "John", "3", "16", "For God so loved the world, that he gave his only begotten Son, that whosoever believeth in him should not perish, but have everlasting life." },
		{ "Romans", "8", "28", "And we know that all things work together for good to them that love God, to them who are the called according to his purpose." },
	};

	static String title(String[] passage) {
		return passage[0] + " " + passage[1] + ":" + passage[2];
	}

	/** The passage of that book (any case), chapter and section, or null. */
	static String[] find(String book, String chapter, String section) {
		for (String[] passage : ALL) {
			if (passage[0].equalsIgnoreCase(book.trim()) && passage[1].equals(chapter.trim())
					&& passage[2].equals(section.trim())) {
				return passage;
			}
		}
		return null;
	}
}
