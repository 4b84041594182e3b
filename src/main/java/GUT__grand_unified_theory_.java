/*
 * Simulates a cloud of particles in a Processing sketch: setup seeds them near the window centre,
 * and each draw frame applies pairwise repulsion within a radius, mouse-drag forces, damping and
 * edge wrapping before moving every particle. Keys adjust the parameters live, and space reseeds.
 */
import java.util.ArrayList;

import processing.core.PApplet;
import processing.core.PVector;

public class GUT__grand_unified_theory_ extends PApplet
{
ArrayList<gravaton> gravatons;
float count=1000, grav= 9.876543f, k=1.1000001f, mass=0.0020000117f, h=15f, dran=0.20000067f;
boolean Dmatter=true;
  
 public void setup()
{

size(1000,900);
gravatons= new ArrayList<gravaton>();
for (int i=0; i<count; i++)
  {
  gravatons.add(new gravaton());
  
  }
  smooth();
}

class gravaton
{
PVector x, v, f;

gravaton()
{
// Particles start within a 3-pixel square at the centre, so they begin crowded together and push
// apart.
x= new PVector(width/2+ random(3), height/2+ random(3));
v= new PVector();
f= new PVector();
}

/**
 * Adds the accumulated force to velocity, clears the force for the next frame, then moves by
 * velocity.
 */
public void update()
{
v.add(f);
f=new PVector();
x.add(v);
}

}


public void draw() 
{
  
background(0);  
  
for (int i=1; i<gravatons.size(); i++) 
{
gravaton a= gravatons.get(i); 
// Each particle i is paired only with the first i/2 particles, so no pair is handled twice; for
// example, i=5 checks j=0 and j=1.
for (int j=0; j<i/2; j++)
{
gravaton b= gravatons.get(j);

PVector d= PVector.sub(b.x, a.x);
// The interaction radius is h*grav, about 148 pixels with the defaults.
if (sqrt(d.x*d.x+d.y*d.y)<h*grav)
  {
  set(parseInt(a.x.x), parseInt(a.x.y), color(255,0,0));
  set(parseInt(b.x.x), parseInt(b.x.y), color(0,255,0));
  // The strength falls linearly with distance and turns negative past h; for example, distance 5
  // gives (15-5)*0.002 = 0.02.
  float l= (h-sqrt(d.x*d.x+d.y*d.y))*mass;
  d.normalize();
  d.mult(l-(sqrt(d.x*d.x+d.y*d.y)*sqrt(d.x*d.x+d.y*d.y)));
  // The two particles get equal and opposite velocity changes along their separation.
  a.v.sub(d);
  b.v.add(d);
  }

}

}



for (int i=0; i<gravatons.size(); i++) 
{
gravaton a= gravatons.get(i);
  PVector mouse= new PVector(mouseX, mouseY);
  PVector pmouse= new PVector(pmouseX, pmouseY);
  if (mousePressed)
  {
   PVector d= PVector.sub(a.x, mouse);
  // The mouse reaches grav^2.2, about 154 pixels with the default grav.
  float mouseRadius= pow(grav,2.2f);
  if (sqrt(d.x*d.x+d.y*d.y)<mouseRadius)
  {
  d.normalize();
  a.f.add(PVector.mult(d,-10.0f));
  // Pulls velocity 1% toward the mouse's motion between frames, so dragging carries particles
  // along.
  a.v.add(PVector.mult(PVector.sub(PVector.sub(mouse,pmouse), a.v),0.01f));
  
  }
  }
}



for (int i=0; i<gravatons.size(); i++) 
{
gravaton a= gravatons.get(i);
 
  // Damping scales velocity by dran every frame, so at 0.2 most of the speed is lost each step.
  if (Dmatter) a.v.mult(dran);
// wrap particles around the window edges
if (a.x.x<0) a.x.x=width-1;
else if (a.x.x>width-1) a.x.x=0;

if (a.x.y<0) a.x.y=height-1;
else if (a.x.y>height-1) a.x.y=0;

a.update();
}

// restart the simulation when the frame rate collapses
if (2>=frameRate) setup();
if (frameCount%2==100) gravatons.add(new gravaton());

fill(255);
text("(((Electron&Atoms)))  framerate =" + frameRate,10,15);
text("grav = " + grav+", particles = " + count,10,30);
text("k = " + k,10,45);
text("mass = " + mass,10,60);
text("h = " + h,10,75);
text("dran = " + dran,10,90);
text("A = " + gravatons.get(parseInt(random(1))),10,105);
}

public void keyPressed()
{
// Space re-runs setup, which replaces the list with freshly seeded particles.
if (key==' '){setup(); background(0);}
if (key=='q') grav+=0.1f;
if (key=='a') grav-=0.1f;
if (key=='w') k+=0.1f;
if (key=='s') k-=0.1f;
if (key=='e') mass+=0.002f;
if (key=='d') mass-=0.002f;
if (key=='r') dran+=0.1f;
if (key=='f') dran-=0.1f;
}

static public void main(String[] passedArgs) {
    PApplet.main(new String[] { "--bgcolor=#FFFFFF", "GUT__grand_unified_theory_" });
  }
}
