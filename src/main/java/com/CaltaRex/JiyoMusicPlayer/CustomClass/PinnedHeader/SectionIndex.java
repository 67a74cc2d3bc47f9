package com.CaltaRex.JiyoMusicPlayer.CustomClass.PinnedHeader;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Splits a list of names, in list order, into sections by first letter: each run of names that
 * start with the same letter is one section, titled by that letter. Names that start with no
 * letter (or are empty) go under "#". With ignoreCase, "a" and "A" make one section titled "A";
 * without it the title keeps the name's case.
 */
public class SectionIndex {
    private final Section[] sections;
    private final int[] sectionOfPosition;

    public SectionIndex(String[] names, boolean ignoreCase) {
        ArrayList<Section> found = new ArrayList<Section>();
        sectionOfPosition = new int[names == null ? 0 : names.length];
        String current = null;
        for (int i = 0; i < sectionOfPosition.length; i++) {
            String title = titleOf(names[i], ignoreCase);
            if (!title.equals(current)) {
                found.add(new Section(title, i));
                current = title;
            }
            sectionOfPosition[i] = found.size() - 1;
        }
        sections = found.toArray(new Section[found.size()]);
    }

    private static String titleOf(String name, boolean ignoreCase) {
        String trimmed = name == null ? "" : name.trim();
        if (trimmed.isEmpty() || !Character.isLetter(trimmed.codePointAt(0))) {
            return "#";
        }
        String letter = new String(Character.toChars(trimmed.codePointAt(0)));
        return ignoreCase ? letter.toUpperCase(Locale.getDefault()) : letter;
    }

    public Section[] getSections() {
        return sections;
    }

    /** The section of the name at this position; positions out of range take the nearest one. */
    public int getSectionForPosition(int position) {
        if (sectionOfPosition.length == 0) {
            return 0;
        }
        return sectionOfPosition[Math.max(0, Math.min(position, sectionOfPosition.length - 1))];
    }

    /** The position of the first name of this section; sections out of range take the nearest one. */
    public int getPositionForSection(int section) {
        if (sections.length == 0) {
            return 0;
        }
        return sections[Math.max(0, Math.min(section, sections.length - 1))].getFirstPosition();
    }

    /** One run of names with the same first letter. */
    public static class Section {
        private final String title;
        private final int firstPosition;

        Section(String title, int firstPosition) {
            this.title = title;
            this.firstPosition = firstPosition;
        }

        public String getTitle() {
            return title;
        }

        public int getFirstPosition() {
            return firstPosition;
        }

        /** The title, which is what a ListView's fast-scroll thumb shows for a section. */
        @Override
        public String toString() {
            return title;
        }
    }
}
