import static org.junit.Assert.*;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.concurrent.Semaphore;

import org.junit.Before;
import org.junit.Test;

import processing.core.PApplet;
import processing.core.PVector;

// Starts the sketch as main does, on Xvfb, and lets it draw one frame at a time.
public class GUT__grand_unified_theory_Test
{
GUT__grand_unified_theory_ s= new GUT__grand_unified_theory_();
Semaphore parked= new Semaphore(0), go= new Semaphore(0);

// Called by the sketch before each draw(); it waits here until frames() lets it go on.
public void pre()
{
parked.release();
go.acquireUninterruptibly();
}

@Before
public void start()
{
s.registerMethod("pre", this);
PApplet.runSketch(new String[] { "GUT__grand_unified_theory_" }, s);
// Blocks until the sketch reaches pre() before its first draw(), so every test starts with
// untouched particles.
parked.acquireUninterruptibly();
}

void frames(int n)
{
// Each pass lets exactly one draw() run, then waits until the sketch parks again, so fields are
// only read between frames.
for (int i=0; i<n; i++) { go.release(); parked.acquireUninterruptibly(); }
}

// Events go in through the sketch's own AWT listener methods; they are handled after the next draw().
void press(char c)
{
s.keyPressed(new KeyEvent(s, KeyEvent.KEY_PRESSED, 0, 0, Character.toUpperCase(c), c));
// One frame is needed because the key is handled only after the next draw().
frames(1);
}

PVector x(int i)
{
return s.gravatons.get(i).x;
}

// How many particles lie within r pixels of (px, py) on both axes.
int near(float px, float py, float r)
{
int n=0;
for (int i=0; i<s.gravatons.size(); i++)
  if (Math.abs(x(i).x-px)<=r && Math.abs(x(i).y-py)<=r) n++;
return n;
}

@Test
public void startsAtCentreThenSpreads()
{
assertEquals(1000, s.width);
assertEquals(900, s.height);
assertEquals(1000, s.gravatons.size());
assertEquals(1000, near(500, 450, 3));
frames(10);
assertTrue(near(500, 450, 3) < 100);
}

@Test
public void heldMousePullsParticlesToIt()
{
frames(20);
int before= near(650, 450, 60);
s.mousePressed(new MouseEvent(s, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 650, 450, 1, false, MouseEvent.BUTTON1));
frames(20);
assertTrue(near(650, 450, 60) > before+300);
}

@Test
public void eachKeyStepsItsOwnValue()
{
String keys= "qawsedrfz";
float[] steps= { 0.1f, -0.1f, 0.1f, -0.1f, 0.002f, -0.002f, 0.1f, -0.1f, 0 };
for (int i=0; i<keys.length(); i++)
  {
  float[] before= { s.grav, s.k, s.mass, s.dran };
  press(keys.charAt(i));
  float[] after= { s.grav, s.k, s.mass, s.dran };
  // Keys come in up/down pairs, so i/2 picks the value they step. For 'z' (i=8) that index is 4,
  // which matches none, so all four must stay unchanged.
  for (int v=0; v<4; v++) assertEquals(keys.charAt(i)+" "+v, before[v]+(v==i/2 ? steps[i] : 0), after[v], 1e-6f);
  }
}

@Test
public void spaceRestartsAtCentre()
{
frames(5);
ArrayList old= s.gravatons;
press(' ');
assertNotSame(old, s.gravatons);
assertEquals(1000, s.gravatons.size());
assertEquals(1000, near(500, 450, 3));
}

@Test
public void particlePastAnEdgeComesBackAtTheOpposite()
{
x(0).set(-1, 300);
x(1).set(1000, 300);
x(2).set(300, -1);
x(3).set(300, 900);
frames(1);
// With zero tolerance, -1 wraps to exactly 999 and 1000 to 0. The y axis does the same with 899
// and 0.
assertEquals(999, x(0).x, 0);
assertEquals(0, x(1).x, 0);
assertEquals(899, x(2).y, 0);
assertEquals(0, x(3).y, 0);
}

@Test
public void frameRateAtTwoRestarts()
{
frames(5);
ArrayList old= s.gravatons;
s.frameRate= 2;
frames(1);
assertNotSame(old, s.gravatons);
assertEquals(1000, near(500, 450, 3));
}
}
