/*
 * Parses an SVG path data string and replays its commands onto an Android Path, tracking the
 * current point, the last cubic control point and the start of the current subpath in local
 * variables. Each pass of the loop reads one command letter, or reuses the previous one when a
 * number follows it, pulls that command's numbers through ParserHelper and issues the matching
 * Path call. Relative commands are resolved against the tracked current point, while arcs only
 * move that tracked point.
 */
package com.torberio.svg;

import android.graphics.Path;

public class PathParser {
    /**
     * Adds to whatever the path already holds, since nothing here resets it.
     */
    public static void parse(String str, Path path) {
        int length = str.length();
        ParserHelper parserHelper = new ParserHelper(str, 0);
        parserHelper.skipWhitespace();
        char cmd = 0;
        float lastX = 0.0f;
        float lastY = 0.0f;
        // Second control point of the last cubic, kept so that an S command can mirror it.
        float lastControlX = 0.0f;
        float lastControlY = 0.0f;
        // Start of the current subpath, which Z restores as the current point.
        float subPathStartX = 0.0f;
        float subPathStartY = 0.0f;
        while (true) {
            int pos = parserHelper.pos;
            // The loop stops once the helper's position reaches the end, so an empty string adds
            // nothing to the path.
            if (pos >= length) {
                return;
            }
            char charAt = str.charAt(pos);
            char prevCmd;
            // Only a sign or a digit counts as an implicit repeat, and anything else is read as a
            // new command letter.
            boolean isNumberStart = charAt == '+' || charAt == '-' || (charAt >= '0' && charAt <= '9');
            // A number without a command letter repeats the last command;
            // after a moveto it is drawn as a lineto for this step only
            if (isNumberStart && (cmd == 'm' || cmd == 'M')) {
                prevCmd = cmd;
                // Stepping the char down by one turns 'm' into 'l' and 'M' into 'L', because they
                // are adjacent in ASCII, while prevCmd keeps the moveto.
                cmd--;
            } else if (isNumberStart && (cmd == 'c' || cmd == 'C' || cmd == 'l' || cmd == 'L')) {
                prevCmd = cmd;
            } else {
                // Consumes the command letter, whereas repeated commands leave the position on the
                // number.
                parserHelper.advance();
                cmd = charAt;
                prevCmd = cmd;
            }
            boolean keepControlPoint = true;
            switch (cmd) {
                case 'A':
                case 'a': {
                    // Arcs are not drawn; only their end point is taken over
                    parserHelper.nextFloat();
                    // The five skipped values are the two radii, the x-axis rotation and the two
                    // flags of SVG arc syntax, and the next two are the end point, relative for
                    // 'a'.
                    parserHelper.nextFloat();
                    parserHelper.nextFloat();
                    parserHelper.nextFloat();
                    parserHelper.nextFloat();
                    lastX = (cmd == 'a' ? lastX : 0.0f) + parserHelper.nextFloat();
                    lastY = (cmd == 'a' ? lastY : 0.0f) + parserHelper.nextFloat();
                    keepControlPoint = false;
                    break;
                }
                case 'C':
                case 'c': {
                    float x1 = parserHelper.nextFloat();
                    float y1 = parserHelper.nextFloat();
                    // The second control point goes straight into lastControl, and
                    // keepControlPoint stays true, so a following S can mirror it.
                    lastControlX = parserHelper.nextFloat();
                    lastControlY = parserHelper.nextFloat();
                    float x = parserHelper.nextFloat();
                    float y = parserHelper.nextFloat();
                    // For 'c' all three points are offsets from the current point before this
                    // curve, so lastX and lastY are updated only after these additions.
                    if (cmd == 'c') {
                        x1 += lastX;
                        lastControlX += lastX;
                        x += lastX;
                        y1 += lastY;
                        lastControlY += lastY;
                        y += lastY;
                    }
                    path.cubicTo(x1, y1, lastControlX, lastControlY, x, y);
                    lastX = x;
                    lastY = y;
                    break;
                }
                case 'H':
                case 'h': {
                    float x = parserHelper.nextFloat();
                    if (cmd == 'h') {
                        // rLineTo starts from the Path's own current point, while lastX is
                        // advanced alongside it so that later commands see the new point.
                        path.rLineTo(x, 0.0f);
                        lastX += x;
                    } else {
                        path.lineTo(x, lastY);
                        lastX = x;
                    }
                    keepControlPoint = false;
                    break;
                }
                case 'L':
                case 'l': {
                    float x = parserHelper.nextFloat();
                    float y = parserHelper.nextFloat();
                    if (cmd == 'l') {
                        path.rLineTo(x, y);
                        lastX += x;
                        lastY += y;
                    } else {
                        path.lineTo(x, y);
                        lastX = x;
                        lastY = y;
                    }
                    keepControlPoint = false;
                    break;
                }
                case 'M':
                case 'm': {
                    float x = parserHelper.nextFloat();
                    float y = parserHelper.nextFloat();
                    if (cmd == 'm') {
                        // The start is computed before lastX is advanced, giving the absolute
                        // target of the relative move, for example lastX 10 and an offset of 5
                        // give 15.
                        subPathStartX = lastX + x;
                        subPathStartY = lastY + y;
                        path.rMoveTo(x, y);
                        lastX += x;
                        lastY += y;
                    } else {
                        path.moveTo(x, y);
                        lastX = x;
                        subPathStartX = lastX;
                        lastY = y;
                        subPathStartY = lastY;
                    }
                    keepControlPoint = false;
                    break;
                }
                case 'S':
                case 's': {
                    float x2 = parserHelper.nextFloat();
                    float y2 = parserHelper.nextFloat();
                    float x = parserHelper.nextFloat();
                    float y = parserHelper.nextFloat();
                    if (cmd == 's') {
                        x2 += lastX;
                        x += lastX;
                        y2 += lastY;
                        y += lastY;
                    }
                    // First control point is the last one mirrored at the current point
                    float x1 = lastX * 2.0f - lastControlX;
                    float y1 = lastY * 2.0f - lastControlY;
                    lastControlX = x2;
                    lastControlY = y2;
                    path.cubicTo(x1, y1, lastControlX, lastControlY, x, y);
                    lastX = x;
                    lastY = y;
                    break;
                }
                case 'V':
                case 'v': {
                    float y = parserHelper.nextFloat();
                    if (cmd == 'v') {
                        path.rLineTo(0.0f, y);
                        lastY += y;
                    } else {
                        path.lineTo(lastX, y);
                        lastY = y;
                    }
                    keepControlPoint = false;
                    break;
                }
                case 'Z':
                case 'z':
                    path.close();
                    // Both the Path and the tracked point return to the subpath start, so a
                    // following relative command is measured from there.
                    path.moveTo(subPathStartX, subPathStartY);
                    lastX = subPathStartX;
                    lastControlX = lastX;
                    lastY = subPathStartY;
                    lastControlY = lastY;
                    break;
                default:
                    keepControlPoint = false;
                    break;
            }
            // Every command except C, S and Z drops the previous control point by pinning it to
            // the current point.
            if (!keepControlPoint) {
                lastControlX = lastX;
                lastControlY = lastY;
            }
            parserHelper.skipWhitespace();
            // Restores the command as it was read, undoing the moveto-to-lineto step so the next
            // bare number is handled the same way.
            cmd = prevCmd;
        }
    }
}
