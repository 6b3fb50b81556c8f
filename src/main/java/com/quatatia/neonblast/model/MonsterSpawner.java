/*
 * Builds waves of mines and walls whose size and colour variety grow with the level. fillQueue
 * appends level + 1 enemies chosen by tier and then bumps the level, and callers drain the queue
 * with hasNext and next. spawnObstacle creates each enemy at the fixed point (900, 170) with zero
 * speed.
 */
package com.quatatia.neonblast.model;

import com.badlogic.gdx.math.Vector2;

import java.util.LinkedList;
import java.util.Random;

public class MonsterSpawner {
	
	LinkedList<Enemy> enemyQueue = new LinkedList<Enemy>();
	Random random = new Random();
	int level = 0;
	Entity.State[] entityStates = Entity.State.values();
	
	public Enemy next(){
		// LinkedList.pop throws NoSuchElementException on an empty queue, so check hasNext first.
		return enemyQueue.pop();
	}
	
	public boolean hasNext(){
		return !enemyQueue.isEmpty();
	}
	
	public void setLevel(int newlevel){
		level = newlevel;
	}

	public int getLevel() {
		return level;
	}

	public int incrementLevel() {
		return ++level;
	}
	
	public void fillQueue(){
		int i;
		boolean spawnMine;
		boolean singleColour;
		int stateIndex;
		int previousStateIndex = -1;
		// Levels 0 to 2: every enemy is RED, and each one is a coin flip between mine and wall;
		// level 2 adds three.
		if(level < 3){
			for (i = 0; i <= level; i++)
			{
				spawnMine = random.nextBoolean();
				if(spawnMine){
					enemyQueue.add(spawnObstacle (ObstacleType.Mine, Entity.State.RED));
				}
				else{
					enemyQueue.add(spawnObstacle (ObstacleType.Wall, Entity.State.RED));
				}
			}
		}
		// Levels 3 and 4: one random colour for the whole wave.
		if(level >= 3 && level < 5){
			// Picks an index from 1 to length - 1, so the first declared state is never chosen,
			// and nextInt needs at least two states to accept the bound.
			stateIndex = random.nextInt(entityStates.length - 1) + 1;
			for (i = 0; i <= level; i++)
			{
				spawnMine = random.nextBoolean();
				if(spawnMine){
					enemyQueue.add(spawnObstacle (ObstacleType.Mine, entityStates[stateIndex]));
				}
				else{
					enemyQueue.add(spawnObstacle (ObstacleType.Wall, entityStates[stateIndex]));
				}
			}
			
		}
		// Levels 5 to 9: either one colour with mixed types, or one type with a fresh colour per
		// enemy.
		if(level >= 5 && level < 10){
			singleColour = random.nextBoolean();
			stateIndex = random.nextInt(entityStates.length - 1) + 1;
			if(singleColour){
				for (i = 0; i <= level; i++)
				{
					spawnMine = random.nextBoolean();
					if(spawnMine){
						enemyQueue.add(spawnObstacle (ObstacleType.Mine, entityStates[stateIndex]));
					}
					else{
						enemyQueue.add(spawnObstacle (ObstacleType.Wall, entityStates[stateIndex]));
					}
				}
			}
			else{
				spawnMine = random.nextBoolean();
				for (i = 0; i <= level; i++)
				{
					stateIndex = random.nextInt(entityStates.length - 1) + 1;
					if(spawnMine){
						enemyQueue.add(spawnObstacle (ObstacleType.Mine, entityStates[stateIndex]));
					}
					else{
						enemyQueue.add(spawnObstacle (ObstacleType.Wall, entityStates[stateIndex]));
					}
				}				
				
			}	
		}
		// Levels 10 to 19: colour and type are rolled independently for every enemy.
		if(level >= 10 && level < 20){
			for (i = 0; i <= level; i++)
			{
				stateIndex = random.nextInt(entityStates.length - 1) + 1;
				spawnMine = random.nextBoolean();
				if(spawnMine){
					enemyQueue.add(spawnObstacle (ObstacleType.Mine, entityStates[stateIndex]));
				}
				else{
					enemyQueue.add(spawnObstacle (ObstacleType.Wall, entityStates[stateIndex]));
				}
			}			
		}
		if(level >= 20){
			for (i = 0; i <= level; i++)
			{
				stateIndex = random.nextInt(entityStates.length - 1) + 1;
				// A repeated colour is rolled once more, so back-to-back matches become rarer but
				// are still possible.
				if(previousStateIndex == stateIndex){
					stateIndex = random.nextInt(entityStates.length - 1) + 1;
				}
				spawnMine = random.nextBoolean();
				if(spawnMine){
					enemyQueue.add(spawnObstacle (ObstacleType.Mine, entityStates[stateIndex]));
				}
				else{
					enemyQueue.add(spawnObstacle (ObstacleType.Wall, entityStates[stateIndex]));
				}
				previousStateIndex = stateIndex;
			}
		}

		
		// Runs after every fill, so each call moves one step up the tiers; level 4 queues five
		// enemies and leaves the level at 5.
		this.incrementLevel();
	}
	
	private enum ObstacleType{
		Mine,Wall;
	}
	
	public Enemy spawnObstacle(ObstacleType type, Entity.State state){
		Enemy obstacle = null;
		int rotationStep;
		switch(type){
		case Mine:
			obstacle = new Mine(new Vector2(900, 170), 0, 64, 64, 0, state);
			break;
		case Wall:
			// A step of 0 to 9 gives a wall rotation of 0, 36, ..., 324.
			rotationStep = (int) (Math.random() * 10);
			obstacle = new Wall(new Vector2(900, 170), rotationStep * 36, 64, 192, 0, state);
			break;
		}
		return obstacle;
	}
	
}
